package ads.util;

import java.security.GeneralSecurityException;

/**
 * A transform of bytes; mode says which way.
 */
public interface ByteTransform {
    /**
     * mode picks the direction. Failures surface as GeneralSecurityException.
     */
    byte[] transform(int mode, byte[] input) throws GeneralSecurityException;
}
