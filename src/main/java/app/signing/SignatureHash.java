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
            // Flag 64 is PackageManager.GET_SIGNATURES, which is needed for the signatures field
            // to be filled.
            Signature[] signatureArr = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures;
            StringBuilder stringBuilder = new StringBuilder();
            MessageDigest instance = MessageDigest.getInstance("SHA1");
            int length = signatureArr.length;
            int i = 0;
            while (i < length) {
                instance.update(signatureArr[i].toByteArray());
                StringBuilder append = stringBuilder;
                // digest() resets the digest, so each certificate is hashed on its own rather than
                // accumulated with the previous ones.
                append.append(Base64.encodeToString(instance.digest(), 0));
                append.append(":");
                i++;
            }
            // Only a non-empty builder ends with ':', so only then is one character removed.
            if (stringBuilder.length() > 0) {
                i = 1;
            } else {
                i = 0;
            }
            if (i != 0) {
                stringBuilder.setLength(stringBuilder.length() - 1);
            }
            String stringBuilder2 = stringBuilder.toString();
            RoomRepository.checkNotNullMessage(stringBuilder2, "sb.toString()");
            return stringBuilder2;
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return "";
        }
    }
}
