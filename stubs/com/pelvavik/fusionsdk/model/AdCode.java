// Stand-in for the host ad SDK (com.pelvavik.fusionsdk), written for this plug-in's tests: not the real SDK.
package com.pelvavik.fusionsdk.model;

public final class AdCode {
    private final String codeId;
    private final int orientation;

    private AdCode(Builder builder) {
        this.codeId = builder.codeId;
        this.orientation = builder.orientation;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getOrientation() {
        return orientation;
    }

    public static final class Builder {
        private String codeId;
        private int orientation;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public AdCode build() {
            return new AdCode(this);
        }
    }
}
