/*
 * Builds a string from the app's signing certificates, read through the package manager. Each
 * certificate is SHA-1 hashed and Base64-encoded, and the results are joined with colons. A
 * missing package or an unavailable digest gives an empty string.
 */
package app.signing;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import app.room.RoomRepository;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignatureHash {
    // SHA-1 of every signing certificate, Base64-encoded and joined with ':'
    public static final String getAppSignatures(Context context) {
        try {
            // GET_SIGNATURES is needed for the signatures field to be filled.
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            StringBuilder stringBuilder = new StringBuilder();
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            int length = signatures.length;
            int i = 0;
            while (i < length) {
                // digest() resets the MessageDigest, so each certificate's hash starts fresh and
                // includes none of the earlier ones.
                digest.update(signatures[i].toByteArray());
                // Base64.DEFAULT ends each encoding with a newline. Two certificates therefore
                // give "h1\n:h2\n" once the last colon is removed.
                stringBuilder.append(Base64.encodeToString(digest.digest(), Base64.DEFAULT));
                stringBuilder.append(":");
                i++;
            }
            // This strips the trailing colon. With no signatures the builder stays empty and an
            // empty string is returned.
            if (stringBuilder.length() > 0) {
                stringBuilder.setLength(stringBuilder.length() - 1);
            }
            String hashes = stringBuilder.toString();
            RoomRepository.checkNotNullMessage(hashes, "sb.toString()");
            return hashes;
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return "";
        }
    }
}
