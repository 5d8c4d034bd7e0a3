package me.DradeRen.Sites;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.DradeRen.Main;

/**
 * Uploads text to the paste site named by Hastebin in config.yml.
 */
public class Hastebin {
	
	/**
	 * @return the link of the paste, or of its raw text when raw is true.
	 * @throws IOException when the upload fails or the answer holds no key.
	 */
	public static String post(String text, boolean raw) throws IOException {
		final String address = Main.getInstance().getConfig().getString("Hastebin");
		final HttpURLConnection connection = (HttpURLConnection) new URL(address + "/documents").openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		
		try (OutputStream out = connection.getOutputStream()) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
		
		// The site answers {"key":"..."}.
		final Matcher key = Pattern.compile("\"key\"\\s*:\\s*\"([^\"]+)\"").matcher(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
		if (!key.find()) {
			throw new IOException("The paste site gave no key.");
		}
		
		return address + (raw ? "/raw/" : "/") + key.group(1);
	}

}
