/**
 * Holds the two command-line tokens, which are set once in the constructor and have no setters.
 */
public class User {
	
	/* ユーザ定数クラス
	*/
	private String _global_access_token;
	private String _access_token;
	
	User(String global_access_token, String access_token) {
		this._global_access_token = global_access_token;
		this._access_token = access_token;
	}
	String get_global_access_token() {
		return this._global_access_token;
	}
	String get_access_token() {
		return this._access_token;
	}
}
