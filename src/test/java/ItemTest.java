/*
 * Item's constructor prints its validation messages to System.out. The item() helper therefore
 * redirects System.out into a buffer and restores it in finally, even if construction throws. The
 * tests check that refused values come back as null or 0, and that the printed text contains the
 * message for that field.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class ItemTest {

	/**
	 * The buffer collects output across item() calls within one test, and JUnit creates a new
	 * instance for each test.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	private Item item(String name, String description, int price) {
		PrintStream original = System.out;
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			return new Item(new User("g", "a"), "p.jpg", name, description, 1, 2, 3, 4, 5, 6, price);
		} finally {
			System.setOut(original);
		}
	}

	private String printed() {
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	void titleMustBeOneToFortyCharacters() {
		// 0 and 41 characters are refused, and 40 is kept.
		assertNull(item("", "説明", 1000).getName());
		assertTrue(printed().contains("タイトルは"));
		out.reset();
		assertNull(item("a".repeat(41), "説明", 1000).getName());
		assertTrue(printed().contains("タイトルは"));
		assertEquals("a".repeat(40), item("a".repeat(40), "説明", 1000).getName());
	}

	@Test
	void descriptionOverThousandCharactersIsRefused() {
		Item item = item("名前", "x".repeat(1001), 1000);
		assertNull(item.getDescription());
		assertTrue(printed().contains("商品説明は"));
	}

	@Test
	void priceMustBeAboveThreeHundred() {
		// 300 is refused with price and fee 0 and a null warning flag. 301 is kept with fee 30, a
		// tenth with the fraction dropped.
		Item refused = item("名前", "説明", 300);
		assertTrue(printed().contains("300円以下の商品は登録できません"));
		assertEquals(0, refused.getPrice());
		assertEquals(0, refused.getSales_fee());
		assertNull(refused.get_ignore_warning());

		Item kept = item("名前", "説明", 301);
		assertEquals(301, kept.getPrice());
		assertEquals(30, kept.getSales_fee());
		assertEquals("false", kept.get_ignore_warning());
	}
}
