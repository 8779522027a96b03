// Stand-in for the ABA provider's key spec, which no registry serves: the JDK's.
package au.net.aba.security.spec;

public class PKCS8EncodedKeySpec extends java.security.spec.PKCS8EncodedKeySpec {
	public PKCS8EncodedKeySpec(byte[] encoded) {
		super(encoded);
	}
}
