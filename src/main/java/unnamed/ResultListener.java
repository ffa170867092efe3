package unnamed;

import android.util.Base64;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

/**
 * Hands the SKU details answer to the listener of its SkuQueryTask, and holds the RSA check of a
 * purchase's signature that BillingManager.verifyPurchase uses.
 */
final class ResultListener implements SkuDetailsResponseListener {

    private SkuQueryTask task;

    ResultListener(SkuQueryTask task) {
        this.task = task;
    }

    @Override
    public final void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
        task.listener.onSkuDetailsResponse(responseCode, skuDetailsList);
    }

    /**
     * Reads a Base64 X.509 RSA public key.
     * @throws IOException when the text is no such key
     */
    static PublicKey decodePublicKey(String base64PublicKey) throws IOException {
        try {
            byte[] decoded = Base64.decode(base64PublicKey, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decoded));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException | IllegalArgumentException e) {
            throw new IOException("Invalid public key: " + e);
        }
    }

    /**
     * @return true only if signature is a valid SHA1withRSA signature of signedData under key
     */
    static boolean verify(PublicKey key, String signedData, String signature) {
        try {
            byte[] signatureBytes = Base64.decode(signature, Base64.DEFAULT);
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes("UTF-8"));
            return verifier.verify(signatureBytes);
        } catch (IllegalArgumentException | GeneralSecurityException | IOException e) {
            return false;
        }
    }
}
