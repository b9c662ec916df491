/** Stand-in for the platform's base library, which is not in this repository. */
package com.branovik.base.model;

import lombok.Data;

/**
 * 通用返回结果
 */
@Data
public class CommonResult {
    private boolean state;
    private String message;

    public static CommonResult ok() {
        CommonResult result = new CommonResult();
        result.setState(true);
        result.setMessage("成功");
        return result;
    }
}
