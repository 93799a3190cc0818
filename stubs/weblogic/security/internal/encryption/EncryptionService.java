// Stand-in for the server's password service, written from the plugin's calls: AES/CBC/PKCS5Padding
// with the domain's key; the data is the 16-byte IV followed by the cipher text.
package weblogic.security.internal.encryption;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionService {
    private final File keyFile;

    public EncryptionService(File keyFile) {
        this.keyFile = keyFile;
    }

    // The key is read only when a password needs it: a domain whose passwords are clear has no key file.
    public String decrypt(byte[] ivAndCipherText) {
        try {
            byte[] key = Base64.getDecoder().decode(Files.readString(keyFile.toPath()).trim());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                        new IvParameterSpec(Arrays.copyOf(ivAndCipherText, 16)));
            byte[] clear = cipher.doFinal(ivAndCipherText, 16, ivAndCipherText.length - 16);
            return new String(clear, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot decrypt with the key in " + keyFile + ": " + e.getMessage(), e);
        }
    }
}
