package com.pelvavik.plugin;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * 带字符集编码的输出流处理类
 */
public class EncodingOutputStream extends BufferedOutputStream {
    public final CharsetEncoder encoder;

    /**
     * 构造方法
     * @param out 输出流
     * @param charsetName 字符集名称
     * @param bufferSize 缓冲区大小
     */
    public EncodingOutputStream(OutputStream out, String charsetName, int bufferSize) {
        super(out, bufferSize);
        // 创建字符编码器
        this.encoder = Charset.forName(HttpConnection.resolveCharset(charsetName)).newEncoder();
    }
}
