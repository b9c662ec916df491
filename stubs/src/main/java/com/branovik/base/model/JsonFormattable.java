/** Stand-in for the platform's base library, which is not in this repository. */
package com.branovik.base.model;

/**
 * 可格式化为JSON的对象
 */
public interface JsonFormattable {
}
