package kobo.device.iap.util;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Security-related methods for verifying signed purchase data on the device.
 */
public class Security
{
	private static final String TAG = "IABUtil/Security";

	private static final String KEY_FACTORY_ALGORITHM = "RSA";
	private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

	/**
	 * Verifies that the data was signed with the given signature.
	 * Returns true if the purchase is considered valid.
	 * @param base64PublicKey the base64-encoded public key to use for verifying.
	 * @param signedData the signed JSON string (signed, not encrypted)
	 * @param signature the signature for the data, signed with the private key
	 */
	public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature)
	{
		Log.d(TAG, "Verifying purchase:");
		Log.d(TAG, "base64PublicKey = " + base64PublicKey);
		Log.d(TAG, "signedData = " + signedData);
		Log.d(TAG, "signature = " + signature);

		// TextUtils.isEmpty counts null as empty, so a null or empty value in any of the three
		// inputs fails before any key parsing.
		if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature))
		{
			Log.e(TAG, "Purchase verification failed: missing data.");
			return false;
		}

		// A null key means the text was not valid Base64 or not an RSA public key; that is
		// reported as a failed purchase, not thrown.
		PublicKey key = generatePublicKey(base64PublicKey);
		if (key == null)
		{
			return false;
		}
		if (!verify(key, signedData, signature))
		{
			Log.w(TAG, "signature does not match data.");
			return false;
		}

		return true;
	}

	/**
	 * Generates a PublicKey instance from a string containing the
	 * Base64-encoded public key.
	 *
	 * @param encodedPublicKey Base64-encoded public key
	 */
	public static PublicKey generatePublicKey(String encodedPublicKey)
	{
		try
		{
			byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
			KeyFactory keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
			// After Base64 decoding, the bytes must be an X.509 SubjectPublicKeyInfo encoding of
			// an RSA key.
			return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
		}
		catch (NoSuchAlgorithmException e)
		{
			// "RSA" is guaranteed to be available.
			throw new RuntimeException(e);
		}
		catch (InvalidKeySpecException e)
		{
			Log.e(TAG, "Invalid key specification." + e.getMessage());
		}
		catch (Exception e)
		{
			// Base64.decode throws IllegalArgumentException on malformed input, and that lands
			// here.
			Log.e(TAG, "Base64 decoding failed." + e.getMessage());
		}

		return null;
	}

	/**
	 * Verifies that the signature from the server matches the computed
	 * signature on the data.  Returns true if the data is correctly signed.
	 *
	 * @param publicKey public key associated with the developer account
	 * @param signedData the signed JSON string (signed, not encrypted)
	 * @param signature the signature for the data, signed with the private key
	 */
	public static boolean verify(PublicKey publicKey, String signedData, String signature)
	{
		Signature signatureAlgorithm;
		// Stays false on every exit except the one after a successful verify.
		boolean result = false;

		byte[] signatureBytes;
		try
		{
			// The signature is decoded first, so a malformed signature returns false before any
			// Signature object is created.
			signatureBytes = Base64.decode(signature, Base64.DEFAULT);
		}
		catch (IllegalArgumentException e)
		{
			Log.e(TAG, "Base64 decoding failed.");
			return result;
		}

		try
		{
			signatureAlgorithm = Signature.getInstance(SIGNATURE_ALGORITHM);
			signatureAlgorithm.initVerify(publicKey);
			// Verification runs over signedData encoded in the platform default charset; these
			// bytes must equal the bytes that were signed.
			signatureAlgorithm.update(signedData.getBytes());
			if (!signatureAlgorithm.verify(signatureBytes))
			{
				Log.e(TAG, "Signature verification failed.");
				return result;
			}
			result = true;
		}
		catch (NoSuchAlgorithmException e)
		{
			Log.e(TAG, "NoSuchAlgorithmException." + e.getMessage());
		}
		catch (InvalidKeyException e)
		{
			Log.e(TAG, "Invalid key specification." + e.getMessage());
		}
		catch (SignatureException e)
		{
			Log.e(TAG, "Signature exception." + e.getMessage());
		}
		catch (Exception e)
		{
			Log.e(TAG, "Base64 decoding failed." + e.getMessage());
		}
		
		return result;
	}
}
