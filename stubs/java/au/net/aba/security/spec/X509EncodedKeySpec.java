// Stand-in for the ABA provider's key spec, which no registry serves: the JDK's.
package au.net.aba.security.spec;

public class X509EncodedKeySpec extends java.security.spec.X509EncodedKeySpec {
	public X509EncodedKeySpec(byte[] encoded) {
		super(encoded);
	}
}
