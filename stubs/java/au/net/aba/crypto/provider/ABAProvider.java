// Stand-in for the ABA cryptography provider, which no registry serves: a java.security.Provider that
// adds nothing the JDK lacks, so its algorithms are the JDK's.
package au.net.aba.crypto.provider;

import java.security.Provider;

public class ABAProvider extends Provider {
	public ABAProvider() {
		super("ABA", 1.0, "stand-in that adds no algorithm");
	}
}
