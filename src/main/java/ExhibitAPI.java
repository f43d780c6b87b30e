/**
 * Reads one listing from the command line, builds a User from the first two arguments and an Item
 * from the rest, then passes the item and its image filenames to the Exhibit constructor. The
 * argument count picks the number of images: 12 to 15 arguments mean one to four images, which
 * follow the two tokens. The title, description, six integer codes and price always fill the last
 * nine positions. Afterwards only the item's mercari_id decides the exit status.
 */
public class ExhibitAPI {

	public static void main(String[] args) {
		
		/*
		 * args[0] : global_access_token
		 * args[1] : access_token
		 * args[2～5] : 画像１～４
		 * args[6] : name（商品名）
		 * args[7] : description（商品説明）
		 * args[8] : category_id（カテゴリID）
		 * args[9] : item_condition（商品の状態）
		 * args[10] : shipping_payer（配送料）
		 * args[11] : shipping_method（配送方法）
		 * args[12] : shipping_from_area（発送元のエリア）
		 * args[13] : shipping_duration（発送までの日数）
		 * args[14] : 価格
		 */
		
		Item item = null;
		// Four-image layout: the photos are args[2] to args[5], so the title is args[6] and the
		// price is args[14].
		if(args.length == 15) {
			// Item constructors print a message and return instead of throwing when a check fails,
			// so main still hands a partly filled item to Exhibit.
			String global_access_token = args[0];
			String access_token = args[1];
			String photo_1 = args[2];
			String photo_2 = args[3];
			String photo_3 = args[4];
			String photo_4 = args[5];
			String title = args[6];
			String description = args[7];
			// Integer.parseInt throws NumberFormatException on text that is not a number or is
			// outside int range, which stops main before any User or Item exists.
			int category_id = Integer.parseInt(args[8]);
			int item_condition = Integer.parseInt(args[9]);
			int shipping_payer = Integer.parseInt(args[10]);
			int shipping_method = Integer.parseInt(args[11]);
			int shipping_from_area = Integer.parseInt(args[12]);
			int shipping_duration = Integer.parseInt(args[13]);
			int price = Integer.parseInt(args[14]);
			
			// パラメータ定数クラスを生成
			User user = new User(global_access_token, access_token);
			// 商品クラスを生成
			item = new Item(user, photo_1, photo_2, photo_3, photo_4,
					 			title, description, category_id,
					 			item_condition, shipping_payer, shipping_method,
					 			shipping_from_area, shipping_duration, price);
			// フリマ出品
			new Exhibit(
					item,
					item.getFilename1(),
					item.getFilename2(),
					item.getFilename3(),
					item.getFilename4());
			
		} else if (args.length == 14) {
			// Three-image layout: each field after the photos moves one place left, so the title
			// is args[5] and the price is args[13].
			String global_access_token = args[0];
			String access_token = args[1];
			String photo_1 = args[2];
			String photo_2 = args[3];
			String photo_3 = args[4];
			String title = args[5];
			String description = args[6];
			int category_id = Integer.parseInt(args[7]);
			int item_condition = Integer.parseInt(args[8]);
			int shipping_payer = Integer.parseInt(args[9]);
			int shipping_method = Integer.parseInt(args[10]);
			int shipping_from_area = Integer.parseInt(args[11]);
			int shipping_duration = Integer.parseInt(args[12]);
			int price = Integer.parseInt(args[13]);
			
			// パラメータ定数クラスを生成
			User user = new User(global_access_token, access_token);
			// 商品クラスを生成
			item = new Item(user, photo_1, photo_2, photo_3, title, description, category_id,
					 			item_condition, shipping_payer, shipping_method,
					 			shipping_from_area, shipping_duration, price);
			// フリマ出品
			new Exhibit(
					item,
					item.getFilename1(),
					item.getFilename2(),
					item.getFilename3());
			
		} else if (args.length == 13) {
			// Two-image layout: with 13 arguments the title is args[4], the category code is
			// args[6] and the price is args[12].
			String global_access_token = args[0];
			String access_token = args[1];
			String photo_1 = args[2];
			String photo_2 = args[3];
			String title = args[4];
			String description = args[5];
			int category_id = Integer.parseInt(args[6]);
			int item_condition = Integer.parseInt(args[7]);
			int shipping_payer = Integer.parseInt(args[8]);
			int shipping_method = Integer.parseInt(args[9]);
			int shipping_from_area = Integer.parseInt(args[10]);
			int shipping_duration = Integer.parseInt(args[11]);
			int price = Integer.parseInt(args[12]);
			
			// パラメータ定数クラスを生成
			User user = new User(global_access_token, access_token);
			// 商品クラスを生成
			item = new Item(user, photo_1, photo_2, title, description, category_id,
					 			item_condition, shipping_payer, shipping_method,
					 			shipping_from_area, shipping_duration, price);
			// フリマ出品
			new Exhibit(
					item,
					item.getFilename1(),
					item.getFilename2());
			
		} else if (args.length == 12) {
			// Single-image layout: only args[2] is a photo, so filename2 to filename4 stay null.
			String global_access_token = args[0];
			String access_token = args[1];
			String photo_1 = args[2];
			String title = args[3];
			String description = args[4];
			int category_id = Integer.parseInt(args[5]);
			int item_condition = Integer.parseInt(args[6]);
			int shipping_payer = Integer.parseInt(args[7]);
			int shipping_method = Integer.parseInt(args[8]);
			int shipping_from_area = Integer.parseInt(args[9]);
			int shipping_duration = Integer.parseInt(args[10]);
			int price = Integer.parseInt(args[11]);
			
			// パラメータ定数クラスを生成
			User user = new User(global_access_token, access_token);
			// 商品クラスを生成
			item = new Item(user, photo_1, title, description, category_id,
					 			item_condition, shipping_payer, shipping_method,
					 			shipping_from_area, shipping_duration, price);
			// フリマ出品
			new Exhibit(
					item,
					item.getFilename1());
			
		} else {
			// Any other count is rejected here, including the 11 arguments that zero images would
			// need. Exiting here matters because item is still null, and getMercari_id below would
			// otherwise throw NullPointerException.
			System.out.println("APIエラー：引数の数を確認してください（args.length = " + args.length + "）");
			// Exit status 1 tells callers that nothing was listed.
			System.exit(1);
		}
		// 出品できなかった（商品IDがない）ときは終了コード1
		if(item.getMercari_id() == null) {
			// No Item constructor sets mercari_id and main never does either. This exit is skipped
			// only if setMercari_id stored a non-null value while Exhibit ran.
			System.exit(1);
		}
	}
}
