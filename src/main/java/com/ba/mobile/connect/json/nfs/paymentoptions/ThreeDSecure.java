/*
 * Carries 3-D Secure settings for payment calls: an SDK name, a version, an enabled flag, a JWT
 * and a transaction ID, each under a fixed JSON key. Instances are read-only after construction.
 * To change one, copy it into a Builder, adjust the fields and build a new instance.
 * GetPaymentOptionsRequest builds one with the name, version and enabled flag set and the rest
 * null.
 */
package com.ba.mobile.connect.json.nfs.paymentoptions;

import com.google.gson.annotations.SerializedName;

public class ThreeDSecure {

    /**
     * Only sdkName differs from its key (name). Explicit names keep the JSON stable if the fields
     * are renamed.
     */
    @SerializedName(value = "name")
    private String sdkName;
    @SerializedName(value = "version")
    private String version;
    @SerializedName(value = "enabled")
    private Boolean enabled;
    @SerializedName(value = "jwt")
    private String jwt;
    @SerializedName(value = "transactionId")
    private String transactionId;

    /**
     * Each argument may be null and is stored unchecked; the Builder passes its unset nulls
     * straight through.
     */
    public ThreeDSecure(String sdkName, String version, Boolean enabled, String jwt, String transactionId) {
        this.sdkName = sdkName;
        this.version = version;
        this.enabled = enabled;
        this.jwt = jwt;
        this.transactionId = transactionId;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getJwt() {
        return jwt;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Every field starts null until set. transactionId has no setter, so it can be given only
     * through the copy constructor.
     */
    public static class Builder {
        private String sdkName = null;
        private String version = null;
        private Boolean enabled = null;
        private String jwt = null;
        private String transactionId = null;

        public Builder() {
        }

        /**
         * Starts from an existing instance so one field can change without touching the others. A
         * null argument throws NullPointerException.
         */
        public Builder(ThreeDSecure three) {
            this.sdkName = three.getSdkName();
            this.version = three.getVersion();
            this.enabled = three.getEnabled();
            this.jwt = three.getJwt();
            this.transactionId = three.getTransactionId();
        }

        /**
         * Each call makes a new instance, so later setter calls do not affect objects already
         * built.
         */
        public ThreeDSecure build() {
            return new ThreeDSecure(this.sdkName, this.version, this.enabled, this.jwt, this.transactionId);
        }

        /**
         * Setters return this so calls can be chained.
         */
        public Builder setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * For example, new Builder(old).setJwt(token).build() keeps old's name, version, enabled
         * flag and transaction ID.
         */
        public Builder setJwt(String jwt) {
            this.jwt = jwt;
            return this;
        }

        public Builder setSdkName(String sdkName) {
            this.sdkName = sdkName;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }
    }
}
