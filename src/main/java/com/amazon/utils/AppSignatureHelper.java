package com.amazon.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static helpers for hashing this app's signing certificate.
 */
public final class AppSignatureHelper {
    /**
     * Gets the MD5 of the first signature of this application's package
     * @param context to be used in getting the system services
     * @return A String containing the MD5 of the signature, or null if the package has no signatures
     */
    public static String getAppSignatureMd5(Context context) {
        Signature[] sigs = getPackageSignatures(context, context.getPackageName());
        return sigs.length > 0 ? digestSignature(sigs[0], "MD5") : null;
    }

    /*
     * Returns an array of signatures for a package name
     */
    private static Signature[] getPackageSignatures(Context context, String packageName) {
        // Stays null when the package name is not found.
        Signature[] sigs = null;
        try {
            int flag = PackageManager.GET_SIGNATURES;
            PackageInfo pckInfo = context.getPackageManager().getPackageInfo(packageName, flag);
            sigs = pckInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return sigs;

    }

    /*
     * Returns the digest for a Signature using the provided algorithm.
     */
    private static String digestSignature(Signature signature, String algorithm) {
        byte[] signatureBytes = signature.toByteArray();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            if (messageDigest != null) return toHexString(messageDigest.digest(signatureBytes));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Returned only when no MessageDigest exists for the algorithm name.
        return "error!";
    }

    /*
     * Helper function to convert a byte array into string of hex values.
     */
    private static String toHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // OR-ing 0x100 forces three hex digits, and the substring keeps the last two so
            // leading zeros survive. 0x0A gives "10a", then "0a"; -1 gives "1ff", then "ff".
            builder.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
        }
        return builder.toString();
    }
}
