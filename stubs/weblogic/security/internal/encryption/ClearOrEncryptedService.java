// Stand-in for the server's password service, written from the plugin's calls: text that starts
// with {AES} is base 64 of the encrypted data; any other text is clear and returned as it is.
package weblogic.security.internal.encryption;

import java.util.Base64;

public class ClearOrEncryptedService {
    private static final String AES_PREFIX = "{AES}";

    private final EncryptionService service;

    public ClearOrEncryptedService(EncryptionService service) {
        this.service = service;
    }

    public String decrypt(String text) {
        if (text == null || !text.startsWith(AES_PREFIX)) {
            return text;
        }
        return service.decrypt(Base64.getDecoder().decode(text.substring(AES_PREFIX.length())));
    }
}
