/*
 * Builds and sends a multipart/form-data POST that lists an Item with one, two, three or four
 * photos, then hands the id found in the reply to that Item. Each constructor first fills the two
 * shared fields, a random exhibit_token and a random part boundary, and then calls the sendData
 * overload that matches its photo count, so the whole request runs during construction. sendData
 * writes the Item's text fields as one UTF-8 block, streams each photo file after its own part
 * header, writes the closing delimiter, and on an HTTP 200 reply extracts the id with
 * read_mercari_id_from_response and passes it to item.setMercari_id. Errors are printed rather
 * than thrown, so a caller learns of failure only by inspecting the Item afterwards.
 */
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only per-request state: a new instance is made for each listing, and its two fields are
 * written once by the constructor before any sendData call reads them.
 */
public class Exhibit {
	/**
	 * Random alphanumeric value of 10 to 39 characters, sent as the exhibit_token form field; a
	 * fresh value is drawn for each Exhibit instance.
	 */
	private String exhibit_token;
	/**
	 * Random 16-character alphanumeric string that separates the multipart parts; it goes into
	 * both the Content-Type header and every delimiter in the body, so both must read this same
	 * field.
	 */
	private String boundary;
	 /**
	  * Order matters here: both random fields must be set before sendData runs, because it reads
	  * them while writing headers and body; if sendData came first, string concatenation would
	  * send the text null in their place.
	  */
	 Exhibit(Item item,String filename1){
		 set_exhibit_token();
		 set_boundary();
		 // The endpoint base comes from the exhibit.api system property, falling back to the
		 // built-in host, and both access tokens from item.getUser() are appended to the query
		 // string by plain concatenation.
		 sendData(item,System.getProperty("exhibit.api", "https://api.mercari.jp")+"/sellers/sell?_global_access_token="+item.getUser().get_global_access_token()+"&_access_token="+item.getUser().get_access_token(),filename1);
	 }
	 /**
	  * Same sequence as the one-photo constructor; the two filenames are passed on in order and
	  * become the photo_1 and photo_2 parts.
	  */
	 Exhibit(Item item,String filename1,String filename2){
		 set_exhibit_token();
		 set_boundary();
		 sendData(item,System.getProperty("exhibit.api", "https://api.mercari.jp")+"/sellers/sell?_global_access_token="+item.getUser().get_global_access_token()+"&_access_token="+item.getUser().get_access_token(),filename1,filename2);
	 }
	 /**
	  * Three-photo variant; filename1 to filename3 map to photo_1 to photo_3 in that order.
	  */
	 Exhibit(Item item,String filename1,String filename2,String filename3){
		 set_exhibit_token();
		 set_boundary();
		 sendData(item,System.getProperty("exhibit.api", "https://api.mercari.jp")+"/sellers/sell?_global_access_token="+item.getUser().get_global_access_token()+"&_access_token="+item.getUser().get_access_token(),filename1,filename2,filename3);
	 }
	 /**
	  * Four-photo variant and the largest count this class supports; filename1 to filename4 map to
	  * photo_1 to photo_4.
	  */
	 Exhibit(Item item,String filename1,String filename2,String filename3,String filename4){
		 set_exhibit_token();
		 set_boundary();
		 sendData(item,System.getProperty("exhibit.api", "https://api.mercari.jp")+"/sellers/sell?_global_access_token="+item.getUser().get_global_access_token()+"&_access_token="+item.getUser().get_access_token(),filename1,filename2,filename3,filename4);
	 }
	 /**
	  * Sends the listing with a single photo and returns nothing; success shows only through
	  * item.setMercari_id and console output. Every exception, including a missing photo file, is
	  * caught inside, so the calling constructor never fails.
	  */
	 void sendData(Item item,String api,String filename1){
	    	 HttpURLConnection connection = null;
	         // Assigned once the connection is open; with one photo this single wrapper carries
	         // the text parts, the file bytes and the closing delimiter.
	         DataOutputStream outputStream = null;


	         // CRLF is the line break that multipart bodies use between delimiter lines, part
	         // headers, the empty line before a value, and the value's end.
	         String lineEnd = "\r\n";
	         String twoHyphens = "--";
	         // Caps each read from a photo file at 1 MiB (1*1024*1024 = 1,048,576 bytes), so a
	         // large file is never loaded into memory whole.
	         int maxBufferSize = 1*1024*1024;


	         
	         try {    
		           // A malformed api string throws MalformedURLException here, before any header
		           // is set; the generic catch at the end prints it.
		           URL url = new URL(api);          
		           connection = (HttpURLConnection) url.openConnection();           
		           // POST送信の指定
		           connection.setDoInput(true);
		           // setDoOutput(true) has to be set before getOutputStream is called, otherwise
		           // the request body could not be written.
		           connection.setDoOutput(true);
		           connection.setUseCaches(false);
		           // POST is needed because the listing travels in the request body rather than
		           // the query string, which carries only the tokens.
		           connection.setRequestMethod("POST");           
		           connection.setRequestProperty("HOST", "api.mercari.jp");           
		           // The boundary named in this header must match the delimiters written into the
		           // body below; both read the same boundary field, so they always agree within
		           // one request.
		           connection.setRequestProperty("Content-Type" , "multipart/form-data; boundary=" + boundary);  
		           connection.setRequestProperty("Accept-Language", "ja");
		           connection.setRequestProperty("Connection", "Keep-alive");
		           connection.setRequestProperty("Accept", "application/json");
		           connection.setRequestProperty("User-Agent", "Mercari_r/2501 (iPhone OS 10.2.1; ja-JP; iPhone9,1)");
		           connection.setRequestProperty("X-APP-VERSION", "2501");
		           connection.setRequestProperty("Content-Length","44421");
		           connection.setRequestProperty("X-PLATFORM", "ios");
		           
		           // Collects every text part plus the header of the photo_1 part; it is encoded
		           // as UTF-8 in a single write, so non-ASCII names and descriptions go out as
		           // multi-byte sequences.
		           StringBuilder stringbuilder = new StringBuilder();

		           //価格
		           stringbuilder.append(twoHyphens + boundary + lineEnd);
		           // Every text part follows one pattern: delimiter line, Content-Disposition
		           // naming the field, empty line, value, CRLF; the next part's delimiter then
		           // marks where this value ends.
		           stringbuilder.append("Content-Disposition: form-data; name=\"price\"" + lineEnd);
		           stringbuilder.append(lineEnd);
		           // StringBuilder.append turns the getter's result into text; if a getter returns
		           // a null reference, the four characters null are sent as the field value.
		           stringbuilder.append(item.getPrice());
		           stringbuilder.append(lineEnd);
		           //商品の状態
		           stringbuilder.append(twoHyphens + boundary + lineEnd);
		           stringbuilder.append("Content-Disposition: form-data; name=\"item_condition\"" + lineEnd);
		           stringbuilder.append(lineEnd);
		           stringbuilder.append(item.getItem_condition());
		           stringbuilder.append(lineEnd);
		           //配送元住所
		           stringbuilder.append(twoHyphens + boundary + lineEnd);
		           stringbuilder.append("Content-Disposition: form-data; name=\"shipping_from_area\"" + lineEnd);
		           stringbuilder.append(lineEnd);
		           stringbuilder.append(item.getShipping_from_area());
		           stringbuilder.append(lineEnd);
		           //商品状態の詳細
		           stringbuilder.append(twoHyphens + boundary + lineEnd);
		           stringbuilder.append("Content-Disposition: form-data; name=\"item_condition\"" + lineEnd);
		           stringbuilder.append(lineEnd);
		           stringbuilder.append(item.getItem_condition());
		           stringbuilder.append(lineEnd);
		           //手数料
		           stringbuilder.append(twoHyphens + boundary + lineEnd);
		           stringbuilder.append("Content-Disposition: form-data; name=\"sales_fee\"" + lineEnd);
		           stringbuilder.append(lineEnd);
		           stringbuilder.append(item.getSales_fee());
		           stringbuilder.append(lineEnd);
		           //配送の分担
		           stringbuilder.append(twoHyphens + boundary + lineEnd);
		           stringbuilder.append("Content-Disposition: form-data; name=\"shipping_payer\"" + lineEnd);
		           stringbuilder.append(lineEnd);
		           stringbuilder.append(item.getShipping_payer());
		           stringbuilder.append(lineEnd);
		           //exhibit_token
		           stringbuilder.append(twoHyphens + boundary + lineEnd);
		           stringbuilder.append("Content-Disposition: form-data; name=\"exhibit_token\"" + lineEnd);
		           stringbuilder.append(lineEnd);
		           // The token generated in the constructor; it is the only text field whose value
		           // does not come from the Item.
		           stringbuilder.append(exhibit_token);
		           stringbuilder.append(lineEnd);
		           //商品説明
		           stringbuilder.append(twoHyphens + boundary + lineEnd);
		           stringbuilder.append("Content-Disposition: form-data; name=\"description\"" + lineEnd);
		           stringbuilder.append(lineEnd);
		           stringbuilder.append(item.getDescription());
		           stringbuilder.append(lineEnd);
		           //配送の方法
		           stringbuilder.append(twoHyphens + boundary + lineEnd);
		           stringbuilder.append("Content-Disposition: form-data; name=\"shipping_method\"" + lineEnd);
		           stringbuilder.append(lineEnd);
		           stringbuilder.append(item.getShipping_method());
		           stringbuilder.append(lineEnd);
		           //_ignore_warning
		           stringbuilder.append(twoHyphens + boundary + lineEnd);
		           stringbuilder.append("Content-Disposition: form-data; name=\"_ignore_warning\"" + lineEnd);
		           stringbuilder.append(lineEnd);
		           stringbuilder.append(item.get_ignore_warning());
		           stringbuilder.append(lineEnd);
		           //配達予定日数
		           stringbuilder.append(twoHyphens + boundary + lineEnd);
		           stringbuilder.append("Content-Disposition: form-data; name=\"shipping_duration\"" + lineEnd);
		           stringbuilder.append(lineEnd);
		           stringbuilder.append(item.getShipping_duration());
		           stringbuilder.append(lineEnd);
		           //category_id
		           stringbuilder.append(twoHyphens + boundary + lineEnd);
		           stringbuilder.append("Content-Disposition: form-data; name=\"category_id\"" + lineEnd);
		           stringbuilder.append(lineEnd);
		           stringbuilder.append(item.getCategory_id());
		           stringbuilder.append(lineEnd);
		           //商品名
		           stringbuilder.append(twoHyphens + boundary + lineEnd);
		           stringbuilder.append("Content-Disposition: form-data; name=\"name\"" + lineEnd);
		           stringbuilder.append(lineEnd);
		           stringbuilder.append(item.getName());
		           stringbuilder.append(lineEnd);

		           //写真１
		           stringbuilder.append(twoHyphens + boundary + lineEnd);
		           // Only the photo_1 part carries a Content-Type header, written before its
		           // Content-Disposition line; the later photo parts in the other overloads send
		           // Content-Disposition alone.
		           stringbuilder.append("Content-Type: image/jpeg");		           
		           stringbuilder.append(lineEnd);
		           // getOnlyFilename drops the directory part, so for /tmp/shots/a.jpg the form
		           // advertises a.jpg, while the full path is still used to open the file below.
		           stringbuilder.append("Content-Disposition: form-data; name=\"photo_1\";filename=\""+getOnlyFilename(filename1)+"\"" + lineEnd);
				   stringbuilder.append(lineEnd);
				   //FileInputStream作成
				   File file = new File(filename1);
				   // Throws FileNotFoundException before anything has been written to the
				   // connection, so a missing first photo means no request body goes out at all.
				   FileInputStream fileInputStream = new FileInputStream(file);
				   
				   //最後の"--"
		           StringBuilder lastbuilder = new StringBuilder();
		           // Closing delimiter, prepared now but written last: the leading CRLF ends the
		           // last file's bytes, and the trailing two hyphens after the boundary mark the
		           // end of the whole body.
		           lastbuilder.append(lineEnd + twoHyphens + boundary + twoHyphens + lineEnd);
		           // ヘッダーを書き込み
					connection.setChunkedStreamingMode(0);
					// Chunked streaming mode, set on the line above, must come before
					// getOutputStream; it lets the body go out as it is written instead of being
					// buffered to compute its length, and 0 asks for the default chunk size.
					outputStream = new DataOutputStream(connection.getOutputStream());
					// Writes all text parts and the photo_1 header in one go; the raw file bytes
					// must follow immediately, with nothing in between.
					outputStream.write(stringbuilder.toString().getBytes("UTF-8"));

					// ファイルを書き込み
					int bytesAvailable = fileInputStream.available();
					// On a file stream available() gives the bytes left, so the first buffer is
					// the file size capped at 1 MiB; an empty file gives a zero-length buffer,
					// read returns 0 and the part body stays empty.
					int bufferSize = Math.min(bytesAvailable, maxBufferSize);
					// Allocated once; later bufferSize values never exceed this first size because
					// the remaining byte count only shrinks as the file is read.
					byte[] buffer = new byte[bufferSize];

					// Worked case: a 2.5 MiB file is read as 1 MiB, 1 MiB, then 0.5 MiB; after
					// that available() is 0, read asks for 0 bytes and returns 0, which ends the
					// loop.
					int bytesRead = fileInputStream.read(buffer, 0, bufferSize);
					while (bytesRead > 0) {
						// Writes bufferSize bytes, the count requested by the read just before;
						// bufferSize is only updated after the write.
						outputStream.write(buffer, 0, bufferSize);
						bytesAvailable = fileInputStream.available();
						bufferSize = Math.min(bytesAvailable, maxBufferSize);
						bytesRead = fileInputStream.read(buffer, 0, bufferSize);
	        }
		// フッターを書き込み
		outputStream.writeBytes(lastbuilder.toString());		
		// レスポンス受理（および処理）
            String result = "";
            // getResponseCode finishes the request and waits for the reply; status 200 counts as
            // success, and every other status goes to the failure message.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // The reply is decoded as UTF-8 and rebuilt line by line with newline separators,
                // so the regex in read_mercari_id_from_response sees the whole JSON text.
                BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));

                String inputLine = null;
                while((inputLine = br.readLine()) != null){
                    result += inputLine + "\n";                    
                }                                
                // read_mercari_id_from_response returns null when no id is found, and that null is
                // still passed to item.setMercari_id on the next line.
                String mercari_id=read_mercari_id_from_response(result);
				if(mercari_id != null) System.out.print(mercari_id);
				item.setMercari_id(mercari_id);               
            } else {
                // On a non-200 status the reply body is not read; only a fixed message is printed
                // and item.setMercari_id is not called.
                result = "出品できませんでした．";
                System.out.print(result);
            }  
            try{
                // Closes the photo stream and releases the connection only after the response has
                // been handled; a failure here is printed and does not affect the id already
                // passed to the item.
                fileInputStream.close();
                connection.disconnect();
            }catch(Exception e){
                e.printStackTrace();
            }            
	         }catch (FileNotFoundException e) {
	             // エラー処理
	             e.printStackTrace();
	         } catch (Exception ex) {
	             // エラー処理
	             ex.printStackTrace();
	         }
	         
}
	 /**
	  * Same flow as the one-photo overload, then a photo_2 part is streamed right after photo_1's
	  * bytes and before the closing delimiter.
	  */
	 void sendData(Item item,String api,String filename1,String filename2){
	 	 HttpURLConnection connection = null;
         DataOutputStream outputStream = null;


         String lineEnd = "\r\n";
         String twoHyphens = "--";
         int maxBufferSize = 1*1024*1024;


         
         // Everything up to the end of photo_1 is written exactly as in the one-photo overload;
         // the differences start with the photo_2 part.
         try {    
	           URL url = new URL(api);          
	           connection = (HttpURLConnection) url.openConnection();           
	           // POST送信の指定
	           connection.setDoInput(true);
	           connection.setDoOutput(true);
	           connection.setUseCaches(false);
	           connection.setRequestMethod("POST");           
	           connection.setRequestProperty("HOST", "api.mercari.jp");           
	           connection.setRequestProperty("Content-Type" , "multipart/form-data; boundary=" + boundary);  
	           // Accept-Language here is ja-jp, while the one-photo overload sends ja; the other
	           // header values match.
	           connection.setRequestProperty("Accept-Language", "ja-jp");
	           connection.setRequestProperty("Connection", "Keep-alive");
	           connection.setRequestProperty("Accept", "application/json");
	           connection.setRequestProperty("User-Agent", "Mercari_r/2501 (iPhone OS 10.2.1; ja-JP; iPhone9,1)");
	           connection.setRequestProperty("X-APP-VERSION", "2501");
	           connection.setRequestProperty("Content-Length","44421");
	           connection.setRequestProperty("X-PLATFORM", "ios");
	           
	           StringBuilder stringbuilder = new StringBuilder();

	           //価格
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"price\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getPrice());
	           stringbuilder.append(lineEnd);
	           //商品の状態
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"item_condition\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getItem_condition());
	           stringbuilder.append(lineEnd);
	           //配送元住所
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"shipping_from_area\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getShipping_from_area());
	           stringbuilder.append(lineEnd);
	           //商品状態の詳細
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"item_condition\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getItem_condition());
	           stringbuilder.append(lineEnd);
	           //手数料
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"sales_fee\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getSales_fee());
	           stringbuilder.append(lineEnd);
	           //配送の分担
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"shipping_payer\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getShipping_payer());
	           stringbuilder.append(lineEnd);
	           //exhibit_token
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"exhibit_token\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(exhibit_token);
	           stringbuilder.append(lineEnd);
	           //商品説明
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"description\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getDescription());
	           stringbuilder.append(lineEnd);
	           //配送の方法
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"shipping_method\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getShipping_method());
	           stringbuilder.append(lineEnd);
	           //_ignore_warning
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"_ignore_warning\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.get_ignore_warning());
	           stringbuilder.append(lineEnd);
	           //配達予定日数
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"shipping_duration\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getShipping_duration());
	           stringbuilder.append(lineEnd);
	           //category_id
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"category_id\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getCategory_id());
	           stringbuilder.append(lineEnd);
	           //商品名
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"name\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getName());
	           stringbuilder.append(lineEnd);

	           //写真１
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Type: image/jpeg");		           
	           stringbuilder.append(lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"photo_1\";filename=\""+getOnlyFilename(filename1)+"\"" + lineEnd);
			   stringbuilder.append(lineEnd);
			   //FileInputStream作成
			   File file = new File(filename1);
			   FileInputStream fileInputStream = new FileInputStream(file);
			   
			   //最後の"--"
	           StringBuilder lastbuilder = new StringBuilder();
	           lastbuilder.append(lineEnd + twoHyphens + boundary + twoHyphens + lineEnd);
	           // ヘッダーを書き込み
				connection.setChunkedStreamingMode(0);
				outputStream = new DataOutputStream(connection.getOutputStream());
				outputStream.write(stringbuilder.toString().getBytes("UTF-8"));

				// ファイルを書き込み
				int bytesAvailable = fileInputStream.available();
				int bufferSize = Math.min(bytesAvailable, maxBufferSize);
				byte[] buffer = new byte[bufferSize];

				int bytesRead = fileInputStream.read(buffer, 0, bufferSize);
				while (bytesRead > 0) {
					outputStream.write(buffer, 0, bufferSize);
					bytesAvailable = fileInputStream.available();
						bufferSize = Math.min(bytesAvailable, maxBufferSize);
						bytesRead = fileInputStream.read(buffer, 0, bufferSize);
				}
				//写真2--------------------------------------------------------------------------
				StringBuilder builder2 = new StringBuilder();

				// The leading CRLF ends photo_1's bytes, then the delimiter line opens photo_2;
				// without it the boundary would be glued onto the end of the image data.
				builder2.append(lineEnd + twoHyphens + boundary + lineEnd);
				builder2.append("Content-Disposition: form-data; name=\"photo_2\";filename=\""+getOnlyFilename(filename2)+"\"" + lineEnd);
				builder2.append(lineEnd);
				//FileInputStream作成
				File file2 = new File(filename2);
				// Opened only after photo_1 has been streamed, so a missing second file throws
				// once part of the body is already sent; the response is then never read and
				// item.setMercari_id is not called.
				FileInputStream fileinputstream2 = new FileInputStream(file2);
				//送信するデータを書き込み
				outputStream = new DataOutputStream(connection.getOutputStream()); 
				// writeBytes writes the low eight bits of each char, so this header goes out as
				// one byte per character, unlike the UTF-8 encoded text block.
				outputStream.writeBytes(builder2.toString());

				// ファイルのサイズ、バッファーを設定  
				int bytesAvailable2 = fileinputstream2.available();
				// Here the buffer is reallocated each round to the bytes left, at most 1 MiB, and
				// buffer.length is used as the read and write size instead of a separate counter.
				buffer = new byte[Math.min(bytesAvailable2, maxBufferSize)];

				// FileInputStreamからデータをバッファに読み込む
				bytesRead = fileinputstream2.read(buffer, 0, buffer.length);

				// すべてのデータをHTTP出力ストリームに書き込む
				while(bytesRead>0){
				// Worked case: a 300 KiB photo gives a 300 KiB buffer; once it is written,
				// available() is 0, the next buffer has length 0, read returns 0 and the loop
				// stops.
				outputStream.write(buffer, 0, buffer.length); 
				bytesAvailable2 = fileinputstream2.available();
				buffer = new byte[Math.min(bytesAvailable2,maxBufferSize)];
				bytesRead = fileinputstream2.read(buffer, 0, buffer.length);
				}
				//最後-------------------------------
		// フッターを書き込み
		outputStream.writeBytes(lastbuilder.toString());		
		// レスポンス受理（および処理）
            String result = "";
            // Response handling is identical to the one-photo overload; only the set of streams
            // closed afterwards differs.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));

                String inputLine = null;
                while((inputLine = br.readLine()) != null){
                    result += inputLine + "\n";                    
                }                                
                String mercari_id=read_mercari_id_from_response(result);
				if(mercari_id != null) System.out.print(mercari_id);
				item.setMercari_id(mercari_id);               
            } else {
                result = "出品できませんでした．";
                System.out.print(result);
            }  
            try{
                fileInputStream.close();
                // The second photo stream is closed next to the first, only on this normal path
                // after the response.
                fileinputstream2.close();
                connection.disconnect();
            }catch(Exception e){
                e.printStackTrace();
            }            
         }catch (FileNotFoundException e) {
             // エラー処理
             e.printStackTrace();
         } catch (Exception ex) {
             // エラー処理
             ex.printStackTrace();
         }
	 }
	 /**
	  * Extends the two-photo flow with a photo_3 part written the same way; on the wire the parts
	  * run text fields, photo_1, photo_2, photo_3, then the closing delimiter.
	  */
	 void sendData(Item item,String api,String filename1,String filename2,String filename3){
	
	 	 HttpURLConnection connection = null;
         DataOutputStream outputStream = null;


         String lineEnd = "\r\n";
         String twoHyphens = "--";
         int maxBufferSize = 1*1024*1024;


         
         try {    
	           URL url = new URL(api);          
	           connection = (HttpURLConnection) url.openConnection();           
	           // POST送信の指定
	           connection.setDoInput(true);
	           connection.setDoOutput(true);
	           connection.setUseCaches(false);
	           connection.setRequestMethod("POST");           
	           connection.setRequestProperty("HOST", "api.mercari.jp");           
	           connection.setRequestProperty("Content-Type" , "multipart/form-data; boundary=" + boundary);  
	           // Same header set as the two-photo overload, including the ja-jp language value.
	           connection.setRequestProperty("Accept-Language", "ja-jp");
	           connection.setRequestProperty("Connection", "Keep-alive");
	           connection.setRequestProperty("Accept", "application/json");
	           connection.setRequestProperty("User-Agent", "Mercari_r/2501 (iPhone OS 10.2.1; ja-JP; iPhone9,1)");
	           connection.setRequestProperty("X-APP-VERSION", "2501");
	           connection.setRequestProperty("Content-Length","44421");
	           connection.setRequestProperty("X-PLATFORM", "ios");
	           
	           StringBuilder stringbuilder = new StringBuilder();

	           //価格
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"price\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getPrice());
	           stringbuilder.append(lineEnd);
	           //商品の状態
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"item_condition\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getItem_condition());
	           stringbuilder.append(lineEnd);
	           //配送元住所
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"shipping_from_area\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getShipping_from_area());
	           stringbuilder.append(lineEnd);
	           //商品状態の詳細
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"item_condition\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getItem_condition());
	           stringbuilder.append(lineEnd);
	           //手数料
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"sales_fee\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getSales_fee());
	           stringbuilder.append(lineEnd);
	           //配送の分担
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"shipping_payer\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getShipping_payer());
	           stringbuilder.append(lineEnd);
	           //exhibit_token
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"exhibit_token\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(exhibit_token);
	           stringbuilder.append(lineEnd);
	           //商品説明
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"description\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getDescription());
	           stringbuilder.append(lineEnd);
	           //配送の方法
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"shipping_method\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getShipping_method());
	           stringbuilder.append(lineEnd);
	           //_ignore_warning
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"_ignore_warning\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.get_ignore_warning());
	           stringbuilder.append(lineEnd);
	           //配達予定日数
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"shipping_duration\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getShipping_duration());
	           stringbuilder.append(lineEnd);
	           //category_id
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"category_id\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getCategory_id());
	           stringbuilder.append(lineEnd);
	           //商品名
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"name\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getName());
	           stringbuilder.append(lineEnd);

	           //写真１
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Type: image/jpeg");		           
	           stringbuilder.append(lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"photo_1\";filename=\""+getOnlyFilename(filename1)+"\"" + lineEnd);
			   stringbuilder.append(lineEnd);
			   //FileInputStream作成
			   File file = new File(filename1);
			   FileInputStream fileInputStream = new FileInputStream(file);
			   
			   //最後の"--"
	           StringBuilder lastbuilder = new StringBuilder();
	           // Built before any photo is sent but written only after the last one; it must stay
	           // the final write before the response is requested.
	           lastbuilder.append(lineEnd + twoHyphens + boundary + twoHyphens + lineEnd);
	           // ヘッダーを書き込み
				connection.setChunkedStreamingMode(0);
				outputStream = new DataOutputStream(connection.getOutputStream());
				outputStream.write(stringbuilder.toString().getBytes("UTF-8"));

				// ファイルを書き込み
				int bytesAvailable = fileInputStream.available();
				int bufferSize = Math.min(bytesAvailable, maxBufferSize);
				byte[] buffer = new byte[bufferSize];

				int bytesRead = fileInputStream.read(buffer, 0, bufferSize);
				while (bytesRead > 0) {
					outputStream.write(buffer, 0, bufferSize);
					bytesAvailable = fileInputStream.available();
						bufferSize = Math.min(bytesAvailable, maxBufferSize);
						bytesRead = fileInputStream.read(buffer, 0, bufferSize);
				}
				//写真2--------------------------------------------------------------------------
				StringBuilder builder2 = new StringBuilder();

				builder2.append(lineEnd + twoHyphens + boundary + lineEnd);
				builder2.append("Content-Disposition: form-data; name=\"photo_2\";filename=\""+getOnlyFilename(filename2)+"\"" + lineEnd);
				builder2.append(lineEnd);
				//FileInputStream作成
				File file2 = new File(filename2);
				FileInputStream fileinputstream2 = new FileInputStream(file2);
				//送信するデータを書き込み
				outputStream = new DataOutputStream(connection.getOutputStream()); 
				outputStream.writeBytes(builder2.toString());

				// ファイルのサイズ、バッファーを設定  
				int bytesAvailable2 = fileinputstream2.available();
				buffer = new byte[Math.min(bytesAvailable2, maxBufferSize)];

				// FileInputStreamからデータをバッファに読み込む
				bytesRead = fileinputstream2.read(buffer, 0, buffer.length);

				// すべてのデータをHTTP出力ストリームに書き込む
			while(bytesRead>0){
				outputStream.write(buffer, 0, buffer.length); 
				bytesAvailable2 = fileinputstream2.available();
				buffer = new byte[Math.min(bytesAvailable2,maxBufferSize)];
				bytesRead = fileinputstream2.read(buffer, 0, buffer.length);
			}
				StringBuilder builder3 = new StringBuilder();

				// Same separator as before photo_2: a CRLF to end the previous file, then the
				// delimiter line for the next part.
				builder3.append(lineEnd + twoHyphens + boundary + lineEnd);
				builder3.append("Content-Disposition: form-data; name=\"photo_3\";filename=\""+getOnlyFilename(filename3)+"\"" + lineEnd);
				builder3.append(lineEnd);
				//FileInputStream作成
				File file3 = new File(filename3);
				// Earlier photo streams stay open while this one is opened; all of them are closed
				// together only after the response.
				FileInputStream fileinputstream3 = new FileInputStream(file3);
				//送信するデータを書き込み
				outputStream = new DataOutputStream(connection.getOutputStream()); 
				outputStream.writeBytes(builder3.toString());

				// ファイルのサイズ、バッファーを設定  
				int bytesAvailable3 = fileinputstream3.available();
				// Sized from this third file's remaining bytes, capped at 1 MiB, exactly like the
				// photo_2 loop.
				buffer = new byte[Math.min(bytesAvailable3, maxBufferSize)];

				// FileInputStreamからデータをバッファに読み込む
				bytesRead = fileinputstream3.read(buffer, 0, buffer.length);

				// すべてのデータをHTTP出力ストリームに書き込む
			while(bytesRead>0){
				outputStream.write(buffer, 0, buffer.length); 
				bytesAvailable3 = fileinputstream3.available();
				buffer = new byte[Math.min(bytesAvailable3,maxBufferSize)];
				bytesRead = fileinputstream3.read(buffer, 0, buffer.length);
			}

		// フッターを書き込み
		outputStream.writeBytes(lastbuilder.toString());		
		// レスポンス受理（および処理）
            String result = "";
            // The response is requested only after the closing delimiter; moving this call earlier
            // would end the body without its final boundary.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));

                String inputLine = null;
                while((inputLine = br.readLine()) != null){
                    result += inputLine + "\n";                    
                }                                
                String mercari_id=read_mercari_id_from_response(result);
				if(mercari_id != null) System.out.print(mercari_id);
				item.setMercari_id(mercari_id);               
            } else {
                result = "出品できませんでした．";
                System.out.print(result);
            }  
            try{
                fileInputStream.close();
                fileinputstream2.close();
                // The third stream joins the others in the single close block, after the response
                // has been handled.
                fileinputstream3.close();
                connection.disconnect();
            }catch(Exception e){
                e.printStackTrace();
            }            
         }catch (FileNotFoundException e) {
             // エラー処理
             e.printStackTrace();
         } catch (Exception ex) {
             // エラー処理
             ex.printStackTrace();
         }
	 }
	 /**
	  * Largest overload: four photo parts, photo_1 to photo_4, streamed one after another the same
	  * way; a missing later file aborts after the earlier photos have already been sent.
	  */
	 void sendData(Item item,String api,String filename1,String filename2,String filename3,String filename4){

	 	 HttpURLConnection connection = null;
         DataOutputStream outputStream = null;


         String lineEnd = "\r\n";
         String twoHyphens = "--";
         int maxBufferSize = 1*1024*1024;


         
         try {    
	           URL url = new URL(api);          
	           connection = (HttpURLConnection) url.openConnection();           
	           // POST送信の指定
	           connection.setDoInput(true);
	           connection.setDoOutput(true);
	           connection.setUseCaches(false);
	           connection.setRequestMethod("POST");           
	           connection.setRequestProperty("HOST", "api.mercari.jp");           
	           connection.setRequestProperty("Content-Type" , "multipart/form-data; boundary=" + boundary);  
	           // Headers match the two- and three-photo overloads, so the server sees the same
	           // client description whatever the photo count.
	           connection.setRequestProperty("Accept-Language", "ja-jp");
	           connection.setRequestProperty("Connection", "Keep-alive");
	           connection.setRequestProperty("Accept", "application/json");
	           connection.setRequestProperty("User-Agent", "Mercari_r/2501 (iPhone OS 10.2.1; ja-JP; iPhone9,1)");
	           connection.setRequestProperty("X-APP-VERSION", "2501");
	           connection.setRequestProperty("Content-Length","44421");
	           connection.setRequestProperty("X-PLATFORM", "ios");
	           
	           StringBuilder stringbuilder = new StringBuilder();

	           //価格
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"price\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getPrice());
	           stringbuilder.append(lineEnd);
	           //商品の状態
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"item_condition\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getItem_condition());
	           stringbuilder.append(lineEnd);
	           //配送元住所
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"shipping_from_area\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getShipping_from_area());
	           stringbuilder.append(lineEnd);
	           //商品状態の詳細
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"item_condition\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getItem_condition());
	           stringbuilder.append(lineEnd);
	           //手数料
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"sales_fee\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getSales_fee());
	           stringbuilder.append(lineEnd);
	           //配送の分担
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"shipping_payer\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getShipping_payer());
	           stringbuilder.append(lineEnd);
	           //exhibit_token
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"exhibit_token\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(exhibit_token);
	           stringbuilder.append(lineEnd);
	           //商品説明
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"description\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getDescription());
	           stringbuilder.append(lineEnd);
	           //配送の方法
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"shipping_method\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getShipping_method());
	           stringbuilder.append(lineEnd);
	           //_ignore_warning
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"_ignore_warning\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.get_ignore_warning());
	           stringbuilder.append(lineEnd);
	           //配達予定日数
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"shipping_duration\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getShipping_duration());
	           stringbuilder.append(lineEnd);
	           //category_id
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"category_id\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getCategory_id());
	           stringbuilder.append(lineEnd);
	           //商品名
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"name\"" + lineEnd);
	           stringbuilder.append(lineEnd);
	           stringbuilder.append(item.getName());
	           stringbuilder.append(lineEnd);

	           //写真１
	           stringbuilder.append(twoHyphens + boundary + lineEnd);
	           stringbuilder.append("Content-Type: image/jpeg");		           
	           stringbuilder.append(lineEnd);
	           stringbuilder.append("Content-Disposition: form-data; name=\"photo_1\";filename=\""+getOnlyFilename(filename1)+"\"" + lineEnd);
			   stringbuilder.append(lineEnd);
			   //FileInputStream作成
			   File file = new File(filename1);
			   FileInputStream fileInputStream = new FileInputStream(file);
			   
			   //最後の"--"
	           StringBuilder lastbuilder = new StringBuilder();
	           // Kept unchanged until all four photos are written; only then does it terminate the
	           // body.
	           lastbuilder.append(lineEnd + twoHyphens + boundary + twoHyphens + lineEnd);
	           // ヘッダーを書き込み
				connection.setChunkedStreamingMode(0);
				outputStream = new DataOutputStream(connection.getOutputStream());
				outputStream.write(stringbuilder.toString().getBytes("UTF-8"));

				// ファイルを書き込み
				int bytesAvailable = fileInputStream.available();
				int bufferSize = Math.min(bytesAvailable, maxBufferSize);
				byte[] buffer = new byte[bufferSize];

				int bytesRead = fileInputStream.read(buffer, 0, bufferSize);
				while (bytesRead > 0) {
					outputStream.write(buffer, 0, bufferSize);
					bytesAvailable = fileInputStream.available();
						bufferSize = Math.min(bytesAvailable, maxBufferSize);
						bytesRead = fileInputStream.read(buffer, 0, bufferSize);
				}
				//写真2--------------------------------------------------------------------------
				StringBuilder builder2 = new StringBuilder();

				builder2.append(lineEnd + twoHyphens + boundary + lineEnd);
				builder2.append("Content-Disposition: form-data; name=\"photo_2\";filename=\""+getOnlyFilename(filename2)+"\"" + lineEnd);
				builder2.append(lineEnd);
				//FileInputStream作成
				File file2 = new File(filename2);
				FileInputStream fileinputstream2 = new FileInputStream(file2);
				//送信するデータを書き込み
				outputStream = new DataOutputStream(connection.getOutputStream()); 
				outputStream.writeBytes(builder2.toString());

				// ファイルのサイズ、バッファーを設定  
				int bytesAvailable2 = fileinputstream2.available();
				buffer = new byte[Math.min(bytesAvailable2, maxBufferSize)];

				// FileInputStreamからデータをバッファに読み込む
				bytesRead = fileinputstream2.read(buffer, 0, buffer.length);

				// すべてのデータをHTTP出力ストリームに書き込む
			while(bytesRead>0){
				outputStream.write(buffer, 0, buffer.length); 
				bytesAvailable2 = fileinputstream2.available();
				buffer = new byte[Math.min(bytesAvailable2,maxBufferSize)];
				bytesRead = fileinputstream2.read(buffer, 0, buffer.length);
			}
				StringBuilder builder3 = new StringBuilder();

				// Third separator, built as before: CRLF closes photo_2's bytes, then the
				// delimiter opens photo_3.
				builder3.append(lineEnd + twoHyphens + boundary + lineEnd);
				builder3.append("Content-Disposition: form-data; name=\"photo_3\";filename=\""+getOnlyFilename(filename3)+"\"" + lineEnd);
				builder3.append(lineEnd);
				//FileInputStream作成
				File file3 = new File(filename3);
				FileInputStream fileinputstream3 = new FileInputStream(file3);
				//送信するデータを書き込み
				outputStream = new DataOutputStream(connection.getOutputStream()); 
				outputStream.writeBytes(builder3.toString());

				// ファイルのサイズ、バッファーを設定  
				int bytesAvailable3 = fileinputstream3.available();
				buffer = new byte[Math.min(bytesAvailable3, maxBufferSize)];

				// FileInputStreamからデータをバッファに読み込む
				bytesRead = fileinputstream3.read(buffer, 0, buffer.length);

				// すべてのデータをHTTP出力ストリームに書き込む
			while(bytesRead>0){
				outputStream.write(buffer, 0, buffer.length); 
				bytesAvailable3 = fileinputstream3.available();
				buffer = new byte[Math.min(bytesAvailable3,maxBufferSize)];
				bytesRead = fileinputstream3.read(buffer, 0, buffer.length);
			}
				StringBuilder builder4 = new StringBuilder();

				// Fourth and last photo separator; after this part only the closing delimiter
				// follows.
				builder4.append(lineEnd + twoHyphens + boundary + lineEnd);
				builder4.append("Content-Disposition: form-data; name=\"photo_4\";filename=\""+getOnlyFilename(filename4)+"\"" + lineEnd);
				builder4.append(lineEnd);
				//FileInputStream作成
				File file4 = new File(filename4);
				// Opened last, after three photos are on the wire; if it is missing,
				// FileNotFoundException is caught below and no id is stored.
				FileInputStream fileinputstream4 = new FileInputStream(file4);
				//送信するデータを書き込み
				outputStream = new DataOutputStream(connection.getOutputStream()); 
				outputStream.writeBytes(builder4.toString());

				// ファイルのサイズ、バッファーを設定  
				int bytesAvailable4 = fileinputstream4.available();
				// Same sizing rule as the other photo loops: remaining bytes of this file, at most
				// 1 MiB per round.
				buffer = new byte[Math.min(bytesAvailable4, maxBufferSize)];

				// FileInputStreamからデータをバッファに読み込む
				bytesRead = fileinputstream4.read(buffer, 0, buffer.length);

				// すべてのデータをHTTP出力ストリームに書き込む
			while(bytesRead>0){
				outputStream.write(buffer, 0, buffer.length); 
				bytesAvailable4 = fileinputstream4.available();
				buffer = new byte[Math.min(bytesAvailable4,maxBufferSize)];
				bytesRead = fileinputstream4.read(buffer, 0, buffer.length);
			}

		// フッターを書き込み
		outputStream.writeBytes(lastbuilder.toString());		
		// レスポンス受理（および処理）
            String result = "";
            // Same status check as the other overloads; only 200 leads to id extraction.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));

                String inputLine = null;
                while((inputLine = br.readLine()) != null){
                    result += inputLine + "\n";                    
                }                                
                String mercari_id=read_mercari_id_from_response(result);
				if(mercari_id != null) System.out.print(mercari_id);
				item.setMercari_id(mercari_id);               
            } else {
                result = "出品できませんでした．";
                System.out.print(result);
            }  
            try{
                fileInputStream.close();
                fileinputstream2.close();
                fileinputstream3.close();
                // Fourth stream closed before disconnect, completing the cleanup for all four
                // files.
                fileinputstream4.close();
                connection.disconnect();
            }catch(Exception e){
                e.printStackTrace();
            }            
         }catch (FileNotFoundException e) {
             // エラー処理
             e.printStackTrace();
         } catch (Exception ex) {
             // エラー処理
             ex.printStackTrace();
         }
	 }
	 //バウンダリーをランダムな文字列で生成
	 private void set_boundary(){
	 	// A new Random per call is fine here because only one value is drawn from it.
	 	Random rand = new Random();
	 	// nextInt(1) can only return 0, so num is always 0 + 16 = 16 and every boundary is 16
	 	// characters long.
	 	int num = rand.nextInt(1)+16;
	 	boundary = createRandomString(num);
	 }
	 //exhibit_tokenをランダムな文字列で生成
	 private void set_exhibit_token(){
	 	Random rand = new Random();
	 	// nextInt(30) returns 0 to 29, so the token length lies between 10 and 39 characters.
	 	int num = rand.nextInt(30)+10;
	 	exhibit_token = createRandomString(num);
	 }
	 /**
	  * Alphabet for the random strings: 62 slots, filled once by the static block below when the
	  * class loads, before any instance can use it.
	  */
	 private final static char[] seed = new char[62];
	   //ランダムな文字列生成に用いる文字選び
	      static {
	          // Index i carries across all three loops: a-z land at 0-25, 0-9 at 26-35 and A-Z at
	          // 36-61, so the 62 slots are filled exactly with no gaps or overflow.
	          int i = 0;
	          for (char c = 'a'; c <= 'z'; c++, i++){
	              seed[i] = c;
	          }
	          for (char c = '0'; c <= '9'; c++, i++){
	            seed[i] = c;
	          }
	          for (char c = 'A'; c <= 'Z'; c++, i++){
	            seed[i] = c;
	          }
	   }
	       //size:ランダムな文字列の大きさ
	      private String createRandomString(int size){
	          // Builds a string of size characters, each picked independently from seed; a size of
	          // 0 returns an empty string.
	          StringBuilder sb = new StringBuilder();
	          for(int i=0; i<size; ++i){
	              // Math.random() lies in [0,1), so seed.length*Math.random() lies in [0,62) and
	              // the cast gives an index from 0 to 61, never out of range; for example 0.5
	              // gives 31, the character 5.
	              sb.append(seed[(int)(seed.length*Math.random())]);
	          }
	          return sb.toString();
	      }
	  //{"id":"***"　で記録されている商品id***を返す。なければnull。
    private String read_mercari_id_from_response(String response){
    	// Matches a literal opening brace, the id key and its opening quote, then captures the
    	// shortest non-empty run up to the first quote followed by a comma; for
    	// {"id":"m42","status":"on_sale"} group 1 is m42. An id that is not the first key, or is
    	// the last key, does not match.
    	String regex = "\\{\"id\":\"(.+?)\\\",";
		
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(response);
		
		// find() scans from the start and stops at the first match, so when several objects begin
		// with an id key, the earliest one in the reply wins.
		if (matcher.find()){
			return matcher.group(1);
		} 
		// Reached only when nothing matches; the message is printed here, and the caller still
		// receives null.
		System.out.print("商品IDを取得できませんでした．");
		return null;
    }
    //パスから名前だけませればいい場合に便利
     private String getOnlyFilename(String filename) {
	     // new File only parses the path and does not touch the disk, so the file need not exist;
	     // a name without separators comes back unchanged, e.g. a.jpg stays a.jpg.
	     File file = new File(filename);
	     return file.getName();
	 }

}
