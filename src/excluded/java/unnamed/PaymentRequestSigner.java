/*
 * Builds a payment request signed with HMAC-MD5 over the merchant id followed by the card number,
 * and hands it to PaymentRequestSender for serializing. The remaining helpers add optional
 * reference numbers, a parameter map and a merchantParameters element to a RequestParameters
 * object through its static add methods.
 */
package unnamed;

import ch.datatrans.payment.paymentmethods.Card;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class PaymentRequestSigner {
    public static final byte[] MAC_KEY = {};

    public static String buildSignedRequest(Card card, String merchantId, Map<String, String> metaInformation, Map<String, String> merchantProperties) {
        Intrinsics.checkNotNullParameter(metaInformation, "metaInformation");
        Intrinsics.checkNotNullParameter(merchantId, "merchantId");
        Intrinsics.checkNotNullParameter(card, "card");
        Intrinsics.checkNotNullParameter(merchantProperties, "merchantProperties");
        byte[] key = MAC_KEY;
        Object[] formatArgs = new Object[1];
        StringBuilder sb = new StringBuilder();
        sb.append(merchantId);
        sb.append(card.getNumber());
        // The parts are joined with no separator, so merchant "M1" and card "4242" are signed as
        // "M14242".
        String stringToSign = sb.toString();
        Intrinsics.checkNotNullParameter(stringToSign, "stringToSign");
        byte[] bytes = stringToSign.getBytes(CharsetHolder.DEFAULT_CHARSET);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        // HMAC-MD5 over merchant id and card number
        byte[] signature;
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "HmacMD5");
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(secretKeySpec);
            signature = mac.doFinal(bytes);
            Intrinsics.checkNotNullExpressionValue(signature, "{\n\t\t\tval macKey = Secret…c.doFinal(dataToSign)\n\t\t}");
        } catch (Exception e) {
            // Any failure in key setup, algorithm lookup or the MAC is wrapped in an unchecked
            // exception, so callers need no checked handling.
            throw new RuntimeException("Unable to create HmacMD5 signature.", e);
        }
        // Signum 1 reads the bytes as a positive magnitude, so a first byte with its high bit set
        // does not give a negative number.
        formatArgs[0] = new BigInteger(1, signature);
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // The width is twice the signature length, two characters per byte, so a 16-byte HmacMD5
        // result gives 32.
        String hexSignature = String.format("%0" + (signature.length << 1) + "", Arrays.copyOf(formatArgs, 1));
        Intrinsics.checkNotNullExpressionValue(hexSignature, "format(format, *args)");
        return PaymentRequestSender.serialize(new PaymentRequest(merchantId, card, hexSignature, metaInformation, merchantProperties));
    }

    public static final void addReferenceNumbers(RequestParameters requestParameters, String referenceNumber2, String referenceNumber3) {
        // Each reference number is added only when it is not null, so omitted ones leave no refno2
        // or refno3 parameter.
        if (referenceNumber2 != null) {
            RequestParameters.addParameter(requestParameters, "refno2", referenceNumber2, 12);
        }
        if (referenceNumber3 != null) {
            RequestParameters.addParameter(requestParameters, "refno3", referenceNumber3, 12);
        }
    }

    public static final void addParameters(RequestParameters requestParameters, Map<String, String> parameters) {
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            RequestParameters.addParameter(requestParameters, (String) entry.getKey(), (String) entry.getValue(), 12);
        }
    }

    public static final void addMerchantParameters(RequestParameters requestParameters, Map<String, String> merchantParameters) {
        // An empty map adds no merchantParameters element at all.
        if (!merchantParameters.isEmpty()) {
            RequestParameters.addElement(requestParameters, "merchantParameters", null, null, new ParameterElementBuilder(merchantParameters), 14);
        }
    }
}
