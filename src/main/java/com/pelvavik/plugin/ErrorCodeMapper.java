/*
 * Converts ad-network error codes into a pair holding a code and a "code:message" string.
 * errorResult picks a user-facing message from the code, or from the network type when the code is
 * 0, and then passes it to buildErrorInfo. buildErrorInfo puts a per-type prefix in front of codes
 * shorter than eight digits and zero-pads them to a fixed width using formatCode, keeping the
 * original sign. When the encoding fails, the raw code is paired with the message instead.
 */
package com.pelvavik.plugin;

/**
 * 广告SDK错误码映射器
 */
public class ErrorCodeMapper {

    /**
     * 构建错误信息，将SDK错误码转换为标准错误码组合
     */
    @Deprecated
    public static Object[] buildErrorInfo(int type, int errorCode, String errorMsg) {
        try {
            int digitCount = String.valueOf(Math.abs(errorCode)).length();
            // 8位及以上的错误码直接返回
            if (digitCount >= 8) {
                String returnCode = errorCode + ":" + errorMsg;
                return new Object[]{errorCode, returnCode};
            }

            // Types not listed keep prefix 0 and a total length of 8.
            int prefix = 0;
            int totalLength = 8;
            switch (type) {
                case 14:
                    prefix = 7;
                    break;
                case 12:
                    prefix = 5;
                    break;
                case 1:
                    prefix = 3;
                    break;
                case 13:
                    prefix = 6;
                    break;
                case 3:
                    prefix = 2;
                    break;
                case 2:
                    prefix = 1;
                    break;
                case 8:
                    prefix = 10;
                    totalLength = 9;
                    break;
                case 10:
                    prefix = 4;
                    break;
                case 18:
                    prefix = 11;
                    totalLength = 9;
                    break;
                case 17:
                    prefix = 9;
                    break;
                case 15:
                    prefix = 8;
                    break;
            }

            // For example, type 3 with code -5013: the prefix is 2, "5013" has 4 digits, and
            // padding is 8 - 1 - 4 = 3 zeros, giving "20005013". The sign is then restored, so the
            // result is -20005013 with message "-20005013:msg".
            String codeWithDigits = formatCode(prefix, errorCode, totalLength);
            if (codeWithDigits != null) {
                // formatCode works on the absolute value, so the sign is taken from the original
                // code. For codes under eight digits the string has at most nine digits, which
                // fits in an int.
                int resultCode = errorCode < 0
                        ? Integer.parseInt(codeWithDigits) * (-1)
                        : Integer.parseInt(codeWithDigits);
                String msgWithCode = resultCode + ":" + errorMsg;
                return new Object[]{resultCode, msgWithCode};
            }
        } catch (Exception e) {
        }
        // Null is returned when parsing fails, and errorResult then falls back to the unprefixed
        // code.
        return null;
    }

    /**
     * 处理错误结果，返回标准[errorCode, displayMessage]格式
     */
    public static Object[] errorResult(int type, int errorCode, String errorMessage) {
        String message;

        // A zero code still goes through the prefixing step. For type 2, formatCode(1, 0, 8) pads
        // to "10000000".
        if (errorCode == 0) {
            switch (type) {
                case 2:
                    message = "广点通服务器异常";
                    break;
                case 3:
                    message = "穿山甲服务器异常";
                    break;
                default:
                    message = "其他错误";
                    break;
            }
        } else {
            try {
                // List membership is checked first. Because 5013 is in ERROR_CODES, it gets the
                // "tomorrow" message, and only -8 reaches the "too frequent" branch.
                if (ERROR_CODES.length > 0) {
                    boolean found = false;
                    for (int c : ERROR_CODES) {
                        if (c == errorCode) {
                            found = true;
                            break;
                        }
                    }

                    if (found) {
                        message = "请明天再请求广告";
                    } else if (errorCode == -8 || errorCode == 5013) {
                        message = "请求过于频繁，请多等会再试";
                    } else {
                        message = "请稍后再试";
                    }
                } else {
                    if (errorCode == -8 || errorCode == 5013) {
                        message = "请求过于频繁，请多等会再试";
                    } else {
                        message = "请稍后再试";
                    }
                }
            } catch (Exception e) {
                // If building the message fails, the caller's own message is returned unprefixed.
                message = errorMessage;
                return new Object[]{errorCode, message};
            }
        }

        try {
            Object[] errorInfo = buildErrorInfo(type, errorCode, message);
            if (errorInfo != null && errorInfo.length == 2) {
                return new Object[]{errorInfo[0], errorInfo[1]};
            }
        } catch (Exception e) {
        }

        return new Object[]{errorCode, message};
    }

    /**
     * 需要用户等待第二天才能继续请求的错误码列表
     */
    public static final int[] ERROR_CODES = {
            5009,
            5013,
            102006,
            109506, 109507, 109511,
            112001,
            40020,
            330003,
            320003, 310003
    };

    /**
     * 格式化错误码：prefix + padding + code
     * 示例：formatCode(10, 6006, 8) = "10006006"
     */
    public static String formatCode(int prefix, long code, int totalLen) {
        try {
            // Assumes the prefix has one or two digits.
            int prefixLen = prefix < 10 ? 1 : 2;
            String codeStr = String.valueOf(Math.abs(code));
            // When the prefix and code already reach totalLen, no padding is added and the result
            // can be longer. For example, prefix 10 with a seven-digit code and totalLen 8 gives
            // nine digits.
            int remainingLen = totalLen - prefixLen - codeStr.length();

            if (remainingLen > 0) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < remainingLen; i++) {
                    sb.append("0");
                }
                return prefix + sb.toString() + Math.abs(code);
            }
            return prefix + "" + Math.abs(code);
        } catch (Exception e) {
            return String.valueOf(Math.abs(code));
        }
    }
}
