package cn.melvono.jycorp.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密：用于本地登录信息表中的用户名、密码、企业ID和手机ID。
 * 密文为 Base64(16字节随机IV + AES/CBC/PKCS5Padding 密文)。
 * null 和空串原样返回（未记住密码时保存空串，企业登录时手机ID为null）。
 */
public class AesUtil {

	/**
	 * 密钥：原项目的密钥不在代码中，此为本项目自定的常量（16字节，AES-128）。
	 * 更换密钥后，旧的本地登录信息将无法解密。
	 */
	private static final byte[] KEY = "JyCorpLoginAes16".getBytes(Charset.forName("UTF-8"));

	/**
	 * CBC with a fresh random IV, so the same text encrypts differently every time; compare values
	 * only after decrypting.
	 */
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	private static final int IV_LENGTH = 16;

	/**
	 * 加密
	 * @param content 明文
	 * @return Base64密文
	 */
	public static String encrypt(String content) {
		if (content == null || content.length() == 0) {
			return content;
		}
		try {
			byte[] iv = new byte[IV_LENGTH];
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
			byte[] encrypted = cipher.doFinal(content.getBytes(Charset.forName("UTF-8")));
			// For example, 5 UTF-8 bytes pad to 16 cipher bytes, which makes 32 bytes with the IV,
			// or 44 Base64 characters. A 16-byte input pads to 32.
			byte[] out = new byte[IV_LENGTH + encrypted.length];
			System.arraycopy(iv, 0, out, 0, IV_LENGTH);
			System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
			// NO_WRAP keeps the text on one line; decrypt must decode with the same flag.
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException("AES加密失败", e);
		}
	}

	/**
	 * 解密
	 * @param content Base64密文
	 * @return 明文
	 */
	public static String decrypt(String content) {
		if (content == null || content.length() == 0) {
			return content;
		}
		try {
			byte[] in = Base64.decode(content, Base64.NO_WRAP);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			// The first 16 bytes are the IV. Input shorter than that, a different key or altered
			// text throws here or in doFinal, and the error is rethrown as IllegalStateException.
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(in, 0, IV_LENGTH));
			byte[] decrypted = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
			return new String(decrypted, Charset.forName("UTF-8"));
		} catch (Exception e) {
			throw new IllegalStateException("AES解密失败", e);
		}
	}
}
