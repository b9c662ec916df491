package com.branovik;

import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 测试用应用：与示例应用一样扫描com.branovik并加载mes自动配置
 */
@SpringBootApplication
public class MesTestApplication {
}
