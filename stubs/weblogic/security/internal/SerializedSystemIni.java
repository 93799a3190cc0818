// Stand-in for the server's password service, written from the plugin's calls: a domain's AES key
// is kept in <domainDir>/security/SerializedSystemIni.dat as one line of base 64 (16 bytes).
package weblogic.security.internal;

import java.io.File;

import weblogic.security.internal.encryption.EncryptionService;

public class SerializedSystemIni {
    public static EncryptionService getEncryptionService(String domainDir) {
        return new EncryptionService(new File(new File(domainDir, "security"), "SerializedSystemIni.dat"));
    }
}
