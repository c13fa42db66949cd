/*
 * Stand-in for the management server (a server that commands other machines, so it can't be had).
 * A small HTTP server on loopback, port chosen at run time, that speaks the app's protocol as
 * HttpTransport and SecureChannel do: POST /mkavach/init takes the client's serialized
 * KeyExchangeBean and answers its own Diffie-Hellman public key (X.509), setting a session cookie;
 * every later request is hex(AES(key, javaSerialize(bean) || SHA-256(hex(javaSerialize(bean))))) and
 * so is the answer; a request without a known session gets 408. It keeps users, device
 * registrations and backups in memory and answers each endpoint with the bean the app's parsers
 * read, worked out from the request. It uses the app's own bean classes.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Security;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.lanrano.mdm.client.android.bean.BackupResultBean;
import org.lanrano.mdm.client.android.bean.LoginResultBean;
import org.lanrano.mdm.client.android.bean.ResponseResultBean;
import org.lanrano.mdm.client.android.bean.RestoreResultBean;
import org.lanrano.mdm.client.android.bean.UserRegResultBean;

public class ManagementServer {
	// The texts the app compares with its errMsg_userNotFound / errMsg_noDeviceFound strings.
	public static final String USER_NOT_FOUND = "username not found";
	public static final String DEVICE_NOT_REGISTERED = "Device not registered";

	private final HttpServer http;
	private final HexFormat hex = HexFormat.of();
	private final Map<String, byte[]> sessionKeys = new ConcurrentHashMap<>();
	private final Map<String, String> signedIn = new ConcurrentHashMap<>(); // session -> user
	public final Map<String, String> passwords = new ConcurrentHashMap<>(); // user -> password
	public final Map<String, String> devices = new ConcurrentHashMap<>(); // imei -> user
	public final Map<String, String> pushIds = new ConcurrentHashMap<>(); // imei -> push registration id
	public final Map<String, Map<String, ArrayList<?>>> backups = new ConcurrentHashMap<>(); // user -> kind -> records

	public ManagementServer() throws IOException {
		if (Security.getProvider("BC") == null)
			Security.addProvider(new BouncyCastleProvider());
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/mkavach/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
	}

	/** host:port, as typed into the app's server IP/URL setting. */
	public String address() {
		return "127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		String endpoint = ex.getRequestURI().getPath().substring("/mkavach/".length());
		byte[] body = ex.getRequestBody().readAllBytes();
		String cookie = ex.getRequestHeaders().getFirst("Cookie");
		byte[] reply;
		try {
			if (endpoint.equals("init")) {
				String session = UUID.randomUUID().toString();
				reply = keyExchange(session, body);
				ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + session + "; Path=/");
			} else {
				String session = cookie == null ? null : cookie.substring(cookie.indexOf('=') + 1);
				byte[] key = session == null ? null : sessionKeys.get(session);
				if (key == null) {
					ex.sendResponseHeaders(408, -1);
					ex.close();
					return;
				}
				reply = seal(key, answer(endpoint, session, open(key, body)));
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply = "FAIL".getBytes();
		}
		ex.sendResponseHeaders(200, reply.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(reply);
		}
	}

	private byte[] keyExchange(String session, byte[] body) throws Exception {
		Object bean = deserialize(body);
		KeyPairGenerator generator = KeyPairGenerator.getInstance("DH", "BC");
		generator.initialize(new DHParameterSpec((BigInteger) get(bean, "modulus"), (BigInteger) get(bean, "generator"),
				(Integer) get(bean, "keySize")));
		KeyPair pair = generator.generateKeyPair();
		KeyAgreement agreement = KeyAgreement.getInstance("DH", "BC");
		agreement.init(pair.getPrivate());
		agreement.doPhase(KeyFactory.getInstance("DH", "BC")
				.generatePublic(new X509EncodedKeySpec((byte[]) get(bean, "publicKey"))), true);
		sessionKeys.put(session, agreement.generateSecret());
		return pair.getPublic().getEncoded();
	}

	private Object answer(String endpoint, String session, Object request) throws Exception {
		switch (endpoint) {
		case "registerUser": {
			String user = (String) get(request, "userName");
			if (passwords.putIfAbsent(user, (String) get(request, "password")) != null)
				return bean(new UserRegResultBean(), "regstatus", false, "resultMessage", "Username already exists");
			return bean(new UserRegResultBean(), "regstatus", true, "resultMessage", "User registered successfully");
		}
		case "signin":
		case "register": {
			Object login = endpoint.equals("signin") ? request : get(request, "loginBean");
			String user = (String) get(login, "userName"), imei = (String) get(login, "imei");
			String refusal = null;
			if (!passwords.containsKey(user))
				refusal = USER_NOT_FOUND;
			else if (!passwords.get(user).equals(get(login, "password")))
				refusal = "Wrong password";
			else if (endpoint.equals("register")) {
				devices.put(imei, user);
				pushIds.put(imei, (String) get(get(request, "deviceParamsBean"), "gcmRegId"));
			}
			else if (!user.equals(devices.get(imei)))
				refusal = DEVICE_NOT_REGISTERED;
			if (refusal != null)
				return bean(new LoginResultBean(), "loginStatus", false, "statusMessage", refusal);
			signedIn.put(session, user);
			return bean(new LoginResultBean(), "loginStatus", true, "statusMessage",
					endpoint.equals("signin") ? "Login successful" : "Device registered successfully");
		}
		case "backup":
		case "retrieveSms":
		case "retrieveContacts":
		case "retrieveCallLogs": {
			String user = signedIn.get(session);
			if (user == null)
				return bean(new ResponseResultBean(), "responseStatus", false, "message", "No session");
			if (!endpoint.equals("backup") && !user.equals(devices.get((String) get(request, "imei"))))
				return bean(new ResponseResultBean(), "responseStatus", false, "message", DEVICE_NOT_REGISTERED);
			Map<String, ArrayList<?>> stored = backups.computeIfAbsent(user, u -> new HashMap<>());
			String[] kinds = { "smsBean", "contactBean", "callHistoryBean" };
			if (endpoint.equals("backup")) {
				for (String kind : kinds)
					if (get(request, kind) != null)
						stored.put(kind, (ArrayList<?>) get(request, kind));
				return bean(new BackupResultBean(), "status", true, "statusMessage", "Backup successful");
			}
			RestoreResultBean result = bean(new RestoreResultBean(), "status", true);
			for (String kind : kinds)
				set(result, kind, stored.getOrDefault(kind, new ArrayList<>()));
			return result;
		}
		default:
			throw new IllegalArgumentException("no endpoint " + endpoint);
		}
	}

	// AES as PrimaryCipherImpl does it (ECB, PKCS7), hex on the wire, with DigestUtilSecond's check.
	private Object open(byte[] key, byte[] body) throws Exception {
		Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
		aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
		byte[] plain = aes.doFinal(hex.parseHex(new String(body)));
		byte[] payload = Arrays.copyOf(plain, plain.length - 32);
		if (!Arrays.equals(digest(payload), Arrays.copyOfRange(plain, plain.length - 32, plain.length)))
			throw new SecurityException("request digest mismatch");
		return deserialize(payload);
	}

	private byte[] seal(byte[] key, Object reply) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(reply);
		}
		byte[] payload = bytes.toByteArray();
		bytes.write(digest(payload));
		Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
		aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
		return hex.formatHex(aes.doFinal(bytes.toByteArray())).getBytes();
	}

	private byte[] digest(byte[] payload) throws Exception {
		return MessageDigest.getInstance("SHA-256").digest(hex.formatHex(payload).getBytes());
	}

	private static Object deserialize(byte[] bytes) throws Exception {
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
			return in.readObject();
		}
	}

	// The beans have private fields and no setters; the server fills and reads them directly.
	private static <T> T bean(T bean, Object... fieldsAndValues) throws Exception {
		for (int i = 0; i < fieldsAndValues.length; i += 2)
			set(bean, (String) fieldsAndValues[i], fieldsAndValues[i + 1]);
		return bean;
	}

	private static Field field(Object bean, String name) throws Exception {
		Field f = bean.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private static Object get(Object bean, String name) throws Exception {
		return field(bean, name).get(bean);
	}

	private static void set(Object bean, String name, Object value) throws Exception {
		field(bean, name).set(bean, value);
	}
}
