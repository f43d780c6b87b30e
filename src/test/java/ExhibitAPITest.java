/*
 * These tests start an in-process HTTP server on a free loopback port, point the exhibit.api
 * property at it, and run ExhibitAPI as a separate java process. The server records the raw query
 * and body of the last POST to /sellers/sell. It answers with a fixed JSON reply that the status
 * field selects. Each test checks the child's combined output and exit status, and after a
 * successful run it also checks the recorded multipart body.
 */
import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExhibitAPITest {

	@TempDir
	Path dir;
	private HttpServer server;
	/**
	 * Read by the handler on each request: 200 gives the success reply with id m12345678901, and
	 * any other value gives {"result":"error"} with that status.
	 */
	private int status = 200;
	/**
	 * The server thread writes these and the test thread reads them after the child exits, hence
	 * volatile; they hold only the most recent request.
	 */
	private volatile String query;
	private volatile String body;

	@BeforeEach
	void startServer() throws Exception {
		// Port 0 lets the system choose a free port, which is read back for the URL below.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/sellers/sell", exchange -> {
			query = exchange.getRequestURI().getRawQuery();
			// ISO-8859-1 maps every byte to one char, so photo bytes and UTF-8 text can be matched
			// exactly by field() and the photo checks.
			body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
			byte[] answer = (status == 200 ? "{\"result\":\"OK\",\"data\":{\"id\":\"m12345678901\",\"name\":\"n\",\"price\":1000}}" : "{\"result\":\"error\"}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
		System.setProperty("exhibit.api", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@AfterEach
	void stopServer() {
		server.stop(0);
		System.clearProperty("exhibit.api");
	}

	// A failed run ends with System.exit, so each run gets a JVM of its own; stderr and the exit status follow the output.
	private String runJava(List<String> args) throws Exception {
		// The same java binary and class path as the test JVM let the child load ExhibitAPI. The
		// property is passed on with -D because the child does not inherit it. UTF-8 output
		// matches the decoding below.
		List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-Dfile.encoding=UTF-8", "-Dexhibit.api=" + System.getProperty("exhibit.api"), "-cp", System.getProperty("java.class.path"), "ExhibitAPI"));
		command.addAll(args);
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		// All output is read before waitFor, so the child cannot block on a full pipe.
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return output + " (exit " + process.waitFor() + ")";
	}

	/**
	 * The arguments are the tokens "global" and "access", one path per photo, then name,
	 * description, six numbers and price 1000. Photo i holds 100*i bytes seeded by i, so photos=4
	 * gives distinct files of 100, 200, 300 and 400 bytes.
	 */
	private List<String> args(int photos, List<byte[]> contents) throws Exception {
		List<String> args = new ArrayList<>(List.of("global", "access"));
		for (int i = 1; i <= photos; i++) {
			byte[] bytes = new byte[100 * i];
			new Random(i).nextBytes(bytes);
			contents.add(bytes);
			args.add(Files.write(dir.resolve("photo" + i + ".jpg"), bytes).toString());
		}
		args.addAll(List.of("商品名", "説明", "1", "2", "3", "4", "5", "6", "1000"));
		return args;
	}

	/**
	 * This builds the expected end of a text part: the name header, a blank line, and the value's
	 * UTF-8 bytes seen through ISO-8859-1, as the body was decoded.
	 */
	private String field(String name, String value) {
		return "name=\"" + name + "\"\r\n\r\n" + new String(value.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1) + "\r\n";
	}

	@Test
	void listsOneAndFourPhotoItemsAndPrintsTheId() throws Exception {
		for (int photos : new int[] {1, 4}) {
			List<byte[]> contents = new ArrayList<>();
			assertEquals("m12345678901 (exit 0)", runJava(args(photos, contents)));
			assertEquals("_global_access_token=global&_access_token=access", query);
			assertTrue(body.contains(field("name", "商品名")));
			assertTrue(body.contains(field("description", "説明")));
			assertTrue(body.contains(field("price", "1000")));
			// A price of 1000 must produce a sales_fee of 100.
			assertTrue(body.contains(field("sales_fee", "100")));
			// Equal first and last positions mean photo_1 occurs at most once; the loop below
			// confirms that it is present.
			assertEquals(body.indexOf("name=\"photo_1\""), body.lastIndexOf("name=\"photo_1\""), "one photo_1 part");
			for (int i = 1; i <= photos; i++) {
				// The trailing CRLF and "--" require the exact bytes to be followed directly by
				// the next boundary.
				String part = "name=\"photo_" + i + "\";filename=\"photo" + i + ".jpg\"\r\n\r\n"
						+ new String(contents.get(i - 1), StandardCharsets.ISO_8859_1) + "\r\n--";
				assertTrue(body.contains(part), "photo_" + i);
			}
		}
	}

	@Test
	void unlistedItemIsReportedWithStatusOne() throws Exception {
		// With a 400 reply, the child must print the refusal message and exit with 1.
		status = 400;
		assertEquals("出品できませんでした． (exit 1)", runJava(args(1, new ArrayList<>())));
		List<String> missingPhoto = args(1, new ArrayList<>());
		// Index 2 is the first photo path, after the two tokens; only the exit status is checked
		// for the missing file.
		missingPhoto.set(2, dir.resolve("none.jpg").toString());
		String output = runJava(missingPhoto);
		assertTrue(output.endsWith(" (exit 1)"), output);
	}

	@Test
	void wrongArgumentCountIsReported() throws Exception {
		// Three arguments are the wrong count, and the output must name that count.
		String output = runJava(List.of("a", "b", "c"));
		assertTrue(output.contains("args.length = 3"), output);
	}
}
