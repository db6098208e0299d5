/*
 * Signs a purchase string with a fresh RSA key pair using SHA1withRSA and checks that
 * Security.verifyPurchase accepts it, given the Base64 public key and signature, but returns false
 * without throwing for altered data, a signature that is not Base64, an empty or different key, or
 * null data.
 */
package kobo.device.iap.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

	@Test
	public void verifiesOnlyDataSignedWithTheKey() throws Exception {
		KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		String data = "{\"orderId\":\"1\",\"productId\":\"gems\"}";
		Signature signer = Signature.getInstance("SHA1withRSA");
		signer.initSign(keys.getPrivate());
		signer.update(data.getBytes());
		String signature = Base64.getEncoder().encodeToString(signer.sign());
		String key = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());

		assertTrue(Security.verifyPurchase(key, data, signature));
		// Changing the product id changes the signed bytes.
		assertFalse(Security.verifyPurchase(key, data.replace("gems", "coins"), signature));
		assertFalse(Security.verifyPurchase(key, data, "%%%"));
		assertFalse(Security.verifyPurchase("", data, signature));
		assertFalse(Security.verifyPurchase(key, null, signature));
		assertFalse(Security.verifyPurchase("bm90IGEga2V5", data, signature));
	}
}
