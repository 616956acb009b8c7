package org.lanrotra.bear;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gugame.gusdk.GuGame;
import com.gugame.gusdk.PhoneUtils;
import com.gugame.othersdk.otherClass;
import com.norlevik.kindness.KindnessSDK;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game's Lua side: starts AppActivity, calls its statics, and reads what the Lua bridge
 * stand-in received. A local server on 127.0.0.1:9448 stands for the activity and complaint servers
 * (app.example and complain.example point here through the test JVM's hosts file).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LuaSideTest {

	/** Requests as "path body"; answers queued per path, "" once a path's queue is empty. */
	protected static final List<String> requests = new CopyOnWriteArrayList<>();
	protected static final Map<String, Queue<String>> answers = new ConcurrentHashMap<>();
	/**
	 * Started once per JVM and never stopped, so every test class shares the port. requests and
	 * answers are cleared before each test instead.
	 */
	private static HttpServer server;

	protected AppActivity activity;

	@Before
	public void startGame() throws Exception {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 9448), 0);
			server.createContext("/", exchange -> {
				String path = exchange.getRequestURI().getPath();
				requests.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				// getOrDefault leaves unknown paths unregistered. Polling its empty queue gives
				// null, which is sent as an empty body.
				String answer = answers.getOrDefault(path, new ConcurrentLinkedQueue<>()).poll();
				byte[] body = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
				// For HttpServer, -1 means no body, while 0 would mean a chunked body of unknown
				// length.
				exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			});
			server.start();
		}
		requests.clear();
		answers.clear();
		// Each test starts with one status-0 answer for link.php. Tests that want other answers
		// clear the queue first.
		answer("/complain/link.php", "{\"status\":\"0\"}");
		// These static switches outlive a test, so they are reset before the activity is built.
		GuGame.setPaid(false);
		otherClass.setPaid(false);
		GuGame.c1 = 0;
		GuGame.u1 = 0;
		PhoneUtils.sHuoDong = "1";
		KindnessSDK.isExiting = false;
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	protected static void answer(String path, String... bodies) {
		answers.computeIfAbsent(path, p -> new ConcurrentLinkedQueue<>()).addAll(List.of(bodies));
	}

	/** What the game's Lua scripts received, in order. */
	protected static List<String> lua() {
		return logs("Cocos2dxLuaJavaBridge");
	}

	protected static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main looper until the condition holds, while background threads do their work. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		waitFor(condition, 0);
	}

	/** As waitFor, moving the clock on by step each round for work that background threads post delayed. */
	protected static void waitFor(BooleanSupplier condition, long step) throws InterruptedException {
		// The limit is ten seconds of wall time, not looper time.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Step 0 runs only tasks already due. The sleep gives background threads time to post
			// their results.
			idleFor(step);
			Thread.sleep(20);
		}
	}
}
