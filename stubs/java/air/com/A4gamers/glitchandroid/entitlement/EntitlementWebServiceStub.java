package air.com.A4gamers.glitchandroid.entitlement;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stand-in for the publisher's entitlement (sign-in) web service, which cannot be reached here.
 * Its accounts come from entitlement-accounts.properties on the class path: a right password
 * gets a new token, a wrong one is refused.
 */
@Singleton
public class EntitlementWebServiceStub {
	private final Properties _accounts = new Properties();

	@Inject
	public EntitlementWebServiceStub() {
		try (InputStream in = getClass().getResourceAsStream("/entitlement-accounts.properties")) {
			_accounts.load(in);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A new token, or null when the user name and password match no account.
	 */
	public String signIn(String userName, String password) {
		return password.equals(_accounts.getProperty(userName)) ? UUID.randomUUID().toString() : null;
	}
}
