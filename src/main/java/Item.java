/**
 * Holds one listing: its User, up to four image filenames, title, description, six integer codes,
 * price, a derived sales fee, a warning flag string and the id that is set after listing. The four
 * constructors differ only in how many filenames they take. Each one checks title length 1 to 40,
 * then description length 1 to 1000, then price above 300, and on the first failure it prints a
 * message and returns. Fields it has not reached by then keep their defaults, null or 0. The other
 * members are plain accessors, except setSales_fee, which recomputes the fee from the current
 * price.
 */
public class Item {
	
	/* 商品クラス
	 */
	private User user;
	/**
	 * This is null after construction and changes only through setMercari_id. ExhibitAPI treats
	 * null as a failed listing.
	 */
	private String mercari_id;
	// 画像
	private String filename1;
	/**
	 * filename2 to filename4 stay null unless a constructor with that many images, or a setter,
	 * fills them.
	 */
	private String filename2;
	private String filename3;
	private String filename4;
	// 商品名
	private String name;
	// 商品説明
	private String description;
	// カテゴリID
	private int category_id;
	// 商品状態
	private int item_condition;
	// 送料負担
	private int shipping_payer;
	// 配送方法
	private int shipping_method;
	// 発送元
	private int shipping_from_area;
	// 配送時間
	private int shipping_duration;
	// 値段
	private int price;
	// 取引手数料
	private int sales_fee;
	/**
	 * Holds the text "false" as a String. It is assigned only as the last step of a constructor
	 * whose checks all passed, so it stays null when any check fails.
	 */
	private String _ignore_warning;
	
	// 商品コンストラクタ
	Item(
			User user,
			String filename1,
			String name,
			String description,
			int category_id,
			int item_condition,
			int shipping_payer,
			int shipping_method,
			int shipping_from_area,
			int shipping_duration,
			int price) {
		
		// The user and filenames are stored before any check, so a rejected item still carries
		// them.
		this.user = user;
		this.filename1 = filename1;
		// 商品名
		if( 0 < name.length() && name.length() <= 40 ){
			this.name = name;
		} else {
			System.out.println("タイトルは「0文字以上40文字以下」で入力してください．");
			// Returning here skips everything below: the description stays null, and the six
			// codes, price and fee stay 0.
			return;
		}
		// 商品説明
		if( 0 < description.length() && description.length() <= 1000 ){
			this.description = description;
		} else {
			System.out.println("商品説明は「0文字以上1000文字以下」で入力してください．");
			return;
		}
		// The six codes are copied without any range check and are reached only when both text
		// checks pass.
		this.category_id = category_id;
		this.item_condition = item_condition;
		this.shipping_payer = shipping_payer;
		this.shipping_method = shipping_method;
		this.shipping_from_area = shipping_from_area;
		this.shipping_duration = shipping_duration;
		// 価格処理
		if(price <= 300) {
			System.out.println("300円以下の商品は登録できません");
			return;
		} else {
			this.price = price;
			// Integer division truncates, so a price of 1234 gives a fee of 123 and 301 gives 30.
			this.sales_fee = this.price / 10;
		}
		this._ignore_warning = "false";
	}
	
	/**
	 * Two-image variant, used when ExhibitAPI receives 13 arguments. It makes the same checks in
	 * the same order.
	 */
	Item(
			User user,
			String filename1,
			String filename2,
			String name,
			String description,
			int category_id,
			int item_condition,
			int shipping_payer,
			int shipping_method,
			int shipping_from_area,
			int shipping_duration,
			int price) {
		
		this.user = user;
		this.filename1 = filename1;
		this.filename2 = filename2;
		// 商品名
		if( 0 < name.length() && name.length() <= 40 ){
			this.name = name;
		} else {
			System.out.println("タイトルは「0文字以上40文字以下」で入力してください．");
			return;
		}
		// 商品説明
		if( 0 < description.length() && description.length() <= 1000 ){
			this.description = description;
		} else {
			System.out.println("商品説明は「0文字以上1000文字以下」で入力してください．");
			return;
		}
		this.category_id = category_id;
		this.item_condition = item_condition;
		this.shipping_payer = shipping_payer;
		this.shipping_method = shipping_method;
		this.shipping_from_area = shipping_from_area;
		this.shipping_duration = shipping_duration;
		// 価格処理
		if(price <= 300) {
			System.out.println("300円以下の商品は登録できません");
			return;
		} else {
			this.price = price;
			this.sales_fee = this.price / 10;
		}
		this._ignore_warning = "false";
	}
	
	/**
	 * Three-image variant, used for 14 arguments, with the same checks in the same order.
	 */
	Item(
			User user,
			String filename1,
			String filename2,
			String filename3,
			String name,
			String description,
			int category_id,
			int item_condition,
			int shipping_payer,
			int shipping_method,
			int shipping_from_area,
			int shipping_duration,
			int price) {
		
		this.user = user;
		this.filename1 = filename1;
		this.filename2 = filename2;
		this.filename3 = filename3;
		// 商品名
		if( 0 < name.length() && name.length() <= 40 ){
			this.name = name;
		} else {
			System.out.println("タイトルは「1文字以上40文字以下」で入力してください．");
			return;
		}
		// 商品説明
		if( 0 < description.length() && description.length() <= 1000 ){
			this.description = description;
		} else {
			System.out.println("商品説明は「0文字以上1000文字以下」で入力してください．");
			return;
		}
		this.category_id = category_id;
		this.item_condition = item_condition;
		this.shipping_payer = shipping_payer;
		this.shipping_method = shipping_method;
		this.shipping_from_area = shipping_from_area;
		this.shipping_duration = shipping_duration;
		// 価格処理
		if(price <= 300) {
			System.out.println("300円以下の商品は登録できません");
			return;
		} else {
			this.price = price;
			this.sales_fee = this.price / 10;
		}
		this._ignore_warning = "false";
	}
	
	/**
	 * Four-image variant, used for 15 arguments.
	 */
	Item(
			User user,
			String filename1,
			String filename2,
			String filename3,
			String filename4,
			String name,
			String description,
			int category_id,
			int item_condition,
			int shipping_payer,
			int shipping_method,
			int shipping_from_area,
			int shipping_duration,
			int price) {
		
		this.user = user;
		this.filename1 = filename1;
		this.filename2 = filename2;
		this.filename3 = filename3;
		this.filename4 = filename4;
		// 商品名
		if( 0 < name.length() && name.length() <= 40 ){
			this.name = name;
		} else {
			System.out.println("タイトルは「0文字以上40文字以下」で入力してください．");
			return;
		}
		// 商品説明
		if( 0 < description.length() && description.length() <= 1000 ){
			this.description = description;
		} else {
			System.out.println("商品説明は「0文字以上1000文字以下」で入力してください．");
			return;
		}
		this.category_id = category_id;
		this.item_condition = item_condition;
		this.shipping_payer = shipping_payer;
		this.shipping_method = shipping_method;
		this.shipping_from_area = shipping_from_area;
		this.shipping_duration = shipping_duration;
		// 価格処理
		if(price <= 300) {
			System.out.println("300円以下の商品は登録できません");
			return;
		} else {
			this.price = price;
			this.sales_fee = this.price / 10;
		}
		this._ignore_warning = "false";
	}
	
	
	// 以下get/setメソッド
	// ユーザークラスオブジェクトゲッター
	User getUser(){
		return this.user;
	}
	String getMercari_id() {
		return this.mercari_id;
	}
	void setMercari_id(String mercari_id) {
		this.mercari_id = mercari_id;
	}
	String getFilename1() {
		return this.filename1;
	}
	void setFilename1(String filename1) {
		this.filename1 = filename1;
	}
	String getFilename2() {
		return this.filename2;
	}
	void setFilename2(String filename2) {
		this.filename2 = filename2;
	}
	String getFilename3() {
		return this.filename3;
	}
	void setFilename3(String filename3) {
		this.filename3 = filename3;
	}
	String getFilename4() {
		return this.filename4;
	}
	void setFilename4(String filename4) {
		this.filename4 = filename4;
	}
	String getName() {
		return this.name;
	}
	void setName(String name) {
		this.name = name;
	}
	String getDescription() {
		return this.description;
	}
	void setDescription(String description) {
		this.description = description;
	}
	int getCategory_id() {
		return this.category_id;
	}
	void setCategory_id(int category_id) {
		this.category_id = category_id;
	}
	int getItem_condition() {
		return this.item_condition;
	}
	void setItem_condition(int item_condition) {
		this.item_condition = item_condition;
	}
	int getShipping_payer() {
		return this.shipping_payer;
	}
	void setShipping_payer(int shipping_payer) {
		this.shipping_payer = shipping_payer;
	}
	int getShipping_method() {
		return this.shipping_method;
	}
	void setShipping_method(int shipping_method) {
		this.shipping_method = shipping_method;
	}
	int getShipping_from_area() {
		return this.shipping_from_area;
	}
	void setShipping_from_area(int shipping_from_area) {
		this.shipping_from_area = shipping_from_area;
	}
	int getShipping_duration() {
		return this.shipping_duration;
	}
	void setShipping_duration(int shipping_duration) {
		this.shipping_duration = shipping_duration;
	}
	int getPrice() {
		return this.price;
	}
	/**
	 * setPrice leaves sales_fee unchanged, so call setSales_fee afterwards to keep the fee equal
	 * to price / 10.
	 */
	void setPrice(int price) {
		this.price = price;
	}
	int getSales_fee() {
		return this.sales_fee;
	}
	/**
	 * Takes no argument and always recomputes from the current price: a price of 5000 gives 500,
	 * and a price of 0 gives 0.
	 */
	void setSales_fee() {
		this.sales_fee = this.price / 10;
	}
	String get_ignore_warning() {
		return this._ignore_warning;
	}
	void set_ignore_warning(String _ignore_warning) {
		this._ignore_warning = _ignore_warning;
	}
}
