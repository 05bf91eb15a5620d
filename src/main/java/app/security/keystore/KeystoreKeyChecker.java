/*
 * Makes sure the AndroidKeyStore holds an RSA key pair under the alias crypto, usable for
 * encryption and decryption with PKCS1 padding. Callers share the one instance in SingletonHolder,
 * and the synchronized check-then-create stops two threads using that instance from generating at
 * the same time.
 */
package app.security.keystore;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.security.auth.x500.X500Principal;

public final class KeystoreKeyChecker {

	public static final class SingletonHolder {
		public static final KeystoreKeyChecker INSTANCE = new KeystoreKeyChecker();
	}

	/**
	 * Ensures a keystore keypair exists. If missing it will attempt to create one.
	 * Returns true if a keypair exists or was created successfully.
	 */
	public final synchronized boolean ensureKeyExists() {
		boolean hasKey = false;
		try {
			KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
			keyStore.load(null);
			KeyStore.Entry entry = keyStore.getEntry("crypto", null);
			// A missing alias, an entry of another type or any keystore error counts as no key and
			// leads to generation.
			hasKey = entry instanceof KeyStore.PrivateKeyEntry;
		} catch (Exception ignored) {}
		if (hasKey) return true;

		// create a new key pair
		Calendar start = new GregorianCalendar();
		Calendar end = new GregorianCalendar();
		// The self-signed certificate is valid from now for one hundred years.
		end.add(Calendar.YEAR, 100);
		try {
			KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
			KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("crypto",
					KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
			builder.setCertificateSubject(new X500Principal("CN=crypto"))
			       .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
			       .setCertificateSerialNumber(BigInteger.valueOf(1337))
			       .setCertificateNotBefore(start.getTime())
			       .setCertificateNotAfter(end.getTime());
			KeyGenParameterSpec spec = builder.build();
			kpg.initialize(spec);
			kpg.generateKeyPair();
			return true;
		} catch (Exception e) {
			// Generation errors are swallowed; false tells the caller that no usable key exists.
			return false;
		}
	}
}
