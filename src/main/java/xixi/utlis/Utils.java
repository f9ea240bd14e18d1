/*
 * Static helpers for a game: drawing sprite-sheet frames and centred text on a Canvas, random
 * draws, rectangle and range overlap tests, splitting numbers into digit arrays, reading text
 * streams, and loading PNG assets. Image loading runs from getTosdcardImage or
 * getTosdcardImageFile, which build an "assets/..." path, through decodeAsset, which asks
 * openResource for the stream, down to the AssetManager of MyGameCanvas.context. Three pieces of
 * static state are shared: one Random behind every random helper, the FilePlace prefix that
 * setFile writes and getTosdcardImageFile reads, and the data array that the sorting methods
 * reorder in place.
 */
package xixi.utlis;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;

import com.selmenix.timeJianJiYD.MyGameCanvas;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import xixi.avg.SimpleSprite;
import xixi.avg.sprite.TextTureSp;

public final class Utils {
	public static final  String RESPONSE_ERRCODE = "errcode";
	public static final  String RESPONSE_CONTENT = "content";
	public static final  String RESPONSE_METHOD = "method";
	public static final  String ACTION_RESPONSE = "bccsclient.action.RESPONSE";
	public static final  String ACTION_SHOW_MESSAGE = "bccsclient.action.SHOW_MESSAGE";
	public static final  String ACTION_LOGIN = "com.baidu.pushdemo.action.LOGIN";
	public static final  String ACTION_MESSAGE = "com.baiud.pushdemo.action.MESSAGE";
	public static final  String EXTRA_ACCESS_TOKEN = "access_token";
	public static final  String EXTRA_MESSAGE = "message";
	public static final String TAG = "PushDemoActivity";
	public static final byte LEFT = 2;
	public static final byte RIGHT = 3;
	/**
	 * One generator shared by both getRandom overloads and, through them, getIndex.
	 */
	private static Random random = new Random();
	/**
	 * A fixed 800 by 480 rectangle anchored at the origin.
	 */
	public static final RectF R = new RectF(0,0,800,480);
	/**
	 * Folder prefix placed between "assets/" and the name by getTosdcardImageFile; setFile stores
	 * null as an empty string.
	 */
	private static String FilePlace = "";
	/**
	 * Platform path separator, falling back to a backslash when the property is unset;
	 * openResource splits asset paths on it.
	 */
	public static final String FS = System.getProperty("file.separator", "\\");
	
	/**
	 * The shared array that select, bold and insert reorder in place and that printdata prints.
	 */
	static int[] data={2,6,7,8,9,10,22,33,100,13,1,5,3,156,4};
	
	public static final int[] getIntS(String[] str){
		int[] temp = new int[str.length];
		for(int i = 0 ;i<str.length;i++ ){
			// Each entry must be a decimal integer, otherwise parseInt throws
			// NumberFormatException and no array is returned.
			temp[i] = Integer.parseInt(str[i]);
		}
		return temp;
	}
	
	public static final int[] getIntS(String str){
		int[] temp = new int[str.length()];
		for(int i = 0 ;i<temp.length;i++ ){
			// Only the character '0' maps to 0; any other character maps to 1, so "0a1" gives
			// {0,1,1}.
			temp[i] = str.charAt(i) =='0'?0:1;
		}
		return temp;
	}
	
	public static final boolean[] getBooleans(int[] num){
		boolean[] temp = new boolean[num.length];
		for(int i = 0 ;i<num.length;i++ ){
			// Any non-zero value, negative ones included, becomes true.
			temp[i] = num[i]!=0;
		}
		return temp;
	}
	
	// Draws one frame (row, col) of a sprite sheet at the given position
	public static void Brush(Canvas canvas,Paint paint,
	float x,
	float y,
	float w,
	float h,
	float row,float col,Bitmap bitmap,float count)
	{
	     
	     	 // Saving first lets restore drop the frame clip, so later drawing is not confined to
	     	 // this frame.
	     	 canvas.save();
	      
	     	canvas.clipRect(x, y, x+w, y+h);	 
	     	// Shifting the whole sheet by col*w and row*h puts the wanted frame under the clip:
	     	// with w=h=64, row=1 and col=2 the sheet is drawn at (x-128, y-64), so only its pixels
	     	// 128..192 by 64..128 show.
	     	canvas.drawBitmap(bitmap, x-col*w, y-row*h,  paint);
	     	canvas.restore(); 
		}
	
	
	public static int getRandom(int min,int max){
		// Result lies in [min, max] inclusive; for getRandom(0,100) there are 101 possible values.
		// The remainder is taken before Math.abs, which keeps Integer.MIN_VALUE in range too.
		return Math.abs(random.nextInt()%(max-min+1))+min; 
	}
	
	public static boolean getRandom(int odds){
		// getRandom(0,100) gives 101 equally likely values, so odds=30 is true for 31 of them
		// (about 30.7%); odds below 0 is never true and odds of 100 or more is always true.
		return getRandom(0,100)<=odds;
	}
	
	public static int getIndex(){
		// One of 106 values, 0..105, chooses the band: 0-9 (10 values) gives 1..6, 96-99 (4) gives
		// 7, 70-95 (26) gives 8 or 9, 10-69 (60) gives 10..13, and 100-105 (6) gives any of 1..13.
		int odds = getRandom(0,105);
		 return (odds>=0&&odds<10)?getRandom(1, 6):((odds>=96&&odds<100)?7:((odds>=70&&odds<96)?getRandom(8, 9):((odds>=10&&odds<70)?getRandom(10, 13):getRandom(1, 13))));
	}
	
	
	private static boolean isOverlap(float tx, float ty, float tw,
			float th,  float rx, float ry, float rw, float rh) {
		// Boxes that only share an edge do not count as overlapping: with tx=0, tw=10 and rx=10
		// the first test is true, so the result is false.
		return !(((tx + tw) <= rx) || (tx >= (rx + rw)) || ((ty + th) <= ry) || (ty >= (ry + rh)));
	}
	
	
	public static boolean isRect(RectF r1,RectF r2){
		return isOverlap(r1.left, r1.top, r1.width(), r1.height(), r2.left, r2.top, r2.width(), r2.height());
	}
	

	public static boolean isRectF(RectF r1,RectF r2){
		return isRect(r1,r2);
	}
	
	 public static void bitmapRecycle(TextTureSp bit){
    	 // A null sprite is skipped, so callers can pass a field that was never loaded.
    	 if(bit!=null){
    		bit.dispose();
    	 }		 
     }
	 
     public static void bitmapRecycle(SimpleSprite ...bit){
    	 if(bit!=null){
    		 for(SimpleSprite sprite:bit){
    			 // Elements are disposed in argument order.
    			 sprite.dispose();
    		 }
    	 }
    	 
    	
	 }

     public static void bitmapRecycle(TextTureSp []bit){
    	 if(bit!=null){
    		 for(int i=0;i<bit.length;i++){
    				// Null slots are skipped, so a partly filled array can be released.
    				if(bit[i]!=null){
		    			 bit[i].dispose();
    		    	 }	
    		 }
    	 }
    	 
    	
	 }     
	
	 public static boolean isOnXy(float y, float y1, float on)
     {
         // True when y and y1 are at most on apart: y=5, y1=8, on=3 gives 8>=8 and 2<=8, so true.
         return ((y + on) >= y1)&&( y - on <= y1);
     }

	 public static boolean isOnXy(float y, float y1, float Y, float Y1)
     {
         // True when either y or y1 falls inside the closed range between Y and Y1; the min/max
         // ternaries make the order of Y and Y1 irrelevant.
         return ((y >= ((Y < Y1) ? Y : Y1)) && (y <= ((Y > Y1) ? Y : Y1))) || ((y1 >= ((Y < Y1) ? Y : Y1)) && (y1 <= ((Y > Y1) ? Y : Y1)));
     }
	 
	 // Splits a number into six digits, most significant first, padded with leading zeros
	 public static int[] getPoint_(int value){
		 int point[];
		 // Any value below 10, negatives included, takes this branch and lands unchanged in the
		 // last slot, so -3 gives {0,0,0,0,0,-3}.
		 if(value<10){
				point=new int[6];
				point[5]=value;
			 }else if(value>=10&&value<100){
				int one=value/10;
				int two=value%10;
				 point=new int[6];
				point[4]=one;
				point[5]=two;
			 }else if(value>=100&&value<1000){
				int one=value/100;
				int two=(value%100)/10;
				int three=value%10;
				 point=new int[6];
				point[3]=one;
				point[4]=two;
				point[5]=three;
			 }else if(value>=1000&&value<10000){
				int one=value/1000;
				int two=(value%1000)/100;
				int three=(value%100)/10;
				int four=value%10;
			 // For 1234 this gives {0,0,1,2,3,4}; the unset leading slots stay 0 from array
			 // creation.
			 point=new int[6];
				point[2]=one;
				point[3]=two;
				point[4]=three;
				point[5]=four;
			 }
			 else if(value>=10000&&value<=99999){
				int one=value/10000;
				int two=(value%10000)/1000;
				int three=(value%1000)/100;
				int four=(value%100)/10;
				int five=value%10;
				point=new int[6];
				point[1]=one;
				point[2]=two;
				point[3]=three;
				point[4]=four;
				point[5]=five;
			 }else if(value>=100000&&value<=999999){
				int one=value/100000;
				int two=(value%100000)/10000;
				int three=(value%10000)/1000;
				int four=(value%1000)/100;
				int five=(value%100)/10;
				int six=(value%10);
				 point=new int[]{one,two,three,four,five,six};
			 }else {
				 // Values above 999999 are clamped to six nines rather than losing digits.
				 point= new int[]{9,9,9,9,9,9};
			 }
		 return point;
	 }
	 
	 // Splits a number into its digits, least significant first
	 public static int[] getPoints(int value){
		 int point[];
		 // The array is exactly as long as the digit count, so 7 gives {7} and a negative value
		 // gives a one-slot array holding it.
		 if(value<10){
				point=new int[1];
				point[0]=value;
			 }else if(value>=10&&value<100){
				int one=value/10;
				int two=value%10;
				 point=new int[2];
				point[1]=one;
				point[0]=two;
			 }else if(value>=100&&value<1000){
				int one=value/100;
				int two=(value%100)/10;
				int three=value%10;
				 point=new int[3];
				point[2]=one;
				point[1]=two;
				point[0]=three;
			 }else if(value>=1000&&value<10000){
				int one=value/1000;
				int two=(value%1000)/100;
				int three=(value%100)/10;
				int four=value%10;
			 point=new int[4];
			 point[3]=one;
			 point[2]=two;
			 point[1]=three;
			 point[0]=four;
			 }
			 else if(value>=10000&&value<=99999){
				int one=value/10000;
				int two=(value%10000)/1000;
				int three=(value%1000)/100;
				int four=(value%100)/10;
				int five=value%10;
				point=new int[5];
				point[4]=one;
				point[3]=two;
				point[2]=three;
				point[1]=four;
				point[0]=five;
			 }else if(value>=100000&&value<=999999){
				int one=value/100000;
				int two=(value%100000)/10000;
				int three=(value%10000)/1000;
				int four=(value%1000)/100;
				int five=(value%100)/10;
				int six=(value%10);
				 // 123456 gives {6,5,4,3,2,1}, matching the shorter branches; values above 999999
				 // fall to the six nines below.
				 point=new int[]{six,five,four,three,two,one};
			 }else {
				 point= new int[]{9,9,9,9,9,9};
			 }
		 return point;
	 }
	 
/**
 * Splits 0..999 into three digits, most significant first and zero padded: 7 gives {0,0,7}, 45
 * gives {0,4,5}, 305 gives {3,0,5}, and anything from 1000 up gives {9,9,9}.
 */
public static int[] getPoint3(int value){
 int point[];
		  if(value<10){
				point=new int[3];
				point[2]=value;
			 }else if(value>=10&&value<100){
				int one=value/10;
				int two=value%10;
				 point=new int[3];
				point[1]=one;
				point[2]=two;
			 }else if(value>=100&&value<1000){
				int one=value/100;
				int two=(value%100)/10;
				int three=value%10;
				 point=new int[]{one,two,three};
			 }else {
				 point= new int[]{9,9,9};
			 }	
		  return point;
	 }
	
	 /**
	  * Digits right-aligned and lowest first: 42 gives {0,0,0,0,2,4} and 1234 gives
	  * {0,0,4,3,2,1}.
	  */
	 public static int[] getPoint(int value){
int point[];
		  if(value<10){
				point=new int[6];
				point[5]=value;
			 }else if(value>=10&&value<100){
				int one=value/10;
				int two=value%10;
				 point=new int[6];
				point[4]=two;
				point[5]=one;
			 }else if(value>=100&&value<1000){
				int one=value/100;
				int two=(value%100)/10;
				int three=value%10;
				 point=new int[6];
				point[3]=three;
				point[4]=two;
				point[5]=one;
			 }else if(value>=1000&&value<10000){
				int one=value/1000;
				int two=(value%1000)/100;
				int three=(value%100)/10;
				int four=value%10;
			 point=new int[6];
				point[2]=four;
				point[3]=three;
				point[4]=two;
				point[5]=one;
			 }
			 else if(value>=10000&&value<=99999){
				int one=value/10000;
				int two=(value%10000)/1000;
				int three=(value%1000)/100;
				int four=(value%100)/10;
				int five=value%10;
				point=new int[6];
				point[1]=five;
				point[2]=four;
				point[3]=three;
				point[4]=two;
				point[5]=one;
			 }else if(value>=100000&&value<=999999){
				int one=value/100000;
				int two=(value%100000)/10000;
				int three=(value%10000)/1000;
				int four=(value%1000)/100;
				int five=(value%100)/10;
				int six=(value%10);
				 // Every slot is filled here, so 123456 gives {6,5,4,3,2,1}.
				 point=new int[]{six,five,four,three,two,one};
			 }else {
				 point= new int[]{9,9,9,9,9,9};
			 }		  
		  return point;
	 }
	 
	 // Splits a number into its digits, most significant first
	 public static int[] getPoints_(int value){
		 int point[];
		 if(value<10){
				 point=new int[1];
				 point[0]=value;
			 }else if(value<100){
					int one=value/10;
					int two=value%10;
				point=new int[2];
				point[0]=one;
				point[1]=two;
			 }else if(value<1000){
					int one=value/100;
					int two=(value%100)/10;
					int three=value%10;
				point=new int[3];
				point[0]=one;
				point[1]=two;
				point[2]=three;
			 }else if(value<10000){
					int one=value/1000;
					int two=(value%1000)/100;
					int three=(value%100)/10;
					int four=value%10;
				point=new int[4];
				point[0]=one;
				point[1]=two;
				point[2]=three;
				point[3]=four;
			 }
			 else if(value<=99999){
					int one=value/10000;
					int two=(value%10000)/1000;
					int three=(value%1000)/100;
					int four=(value%100)/10;
					int five=value%10;
				point=new int[5];
				point[0]=one;
				point[1]=two;
				point[2]=three;
				point[3]=four;
				point[4]=five;
			 }else if(value<=999999){
					int one=value/100000;
					int two=(value%100000)/10000;
					int three=(value%10000)/1000;
					int four=(value%1000)/100;
					int five=(value%100)/10;
					int six=(value%10);
				point=new int[]{one,two,three,four,five,six};
			 }else {
				 point= new int[]{9,9,9,9,9,9};
			 }		  
			 return point;
	 }
	 
	 public static String getDataString(InputStream datao) {
		// A null stream gives null rather than an empty string.
		if(datao==null){
			return null;
		}
			byte[] b=new byte[1024];
			StringBuilder sb = new StringBuilder();
			int len=0;
			try {
				while((len=datao.read(b))!=-1){
				    // Each chunk of up to 1024 bytes is decoded separately with the platform
				    // default charset.
				    sb.append(new String(b,0,len));
				}
				datao.close();
			} catch (IOException e1) {
			}
			return sb.toString();
	}
	 
	 public static ArrayList<String[]> getString(String resultData) {
			System.out.println(resultData);
			ArrayList<String[]> data = new ArrayList<String[]>();
			// Records are split on '}' and fields on '|', so "a|b}c|d" gives
			// [{"a","b"},{"c","d"}]; String.split drops trailing empty pieces, so "a|b}" gives one
			// record.
			String[] datas = resultData.split("\\}");
			for (int i = 0; i < datas.length; i++) {
				data.add(datas[i].split("\\|"));
				System.out.println(datas[i]+"i==="+i);
			}
			return data;
		}
	 
	 public static void setFile(String place){
		 if(place!=null){
			 // The prefix is joined without adding a separator, so it must carry its own:
			 // setFile("ui/") then loading "hero" reads "assets/ui/hero.png".
			 FilePlace=place;
		 }else {
			 FilePlace="";	
		}
	 }
	 
	 
	 public static Bitmap getTosdcardImageFile(String name) {
		 	String image;
	      // A dot fourth from the end is taken as a three-letter extension and kept, so "hero.jpg"
	      // is used as is and "hero" becomes "hero.png".
	      if(name.length()>4&&name.charAt(name.length()-1-3)=='.'){
	    	  image = "assets/"+FilePlace+name;
	      }else {
	    	  image = "assets/"+FilePlace+name+".png";
	        }	 
	    		BitmapFactory.Options _op = new BitmapFactory.Options();
	    		// The first pass only reads the image header into _op; the second pass, with
	    		// inJustDecodeBounds cleared, decodes the pixels that are returned.
	    		_op.inJustDecodeBounds = true;
	    		_op.inPreferredConfig = Bitmap.Config.ARGB_8888;
	    		_op.inInputShareable = true;
	    		_op.inPurgeable = true;
	    		// Each pass goes through decodeAsset, which opens a fresh stream, because the
	    		// previous one is closed after decoding.
	    		decodeAsset(image, _op);
	    		_op.inJustDecodeBounds = false;
	    		return decodeAsset(image, _op);
	 }
	 
	 
	 public static Bitmap getTosdcardImage(String name) {
		 	String image;
	      // Same extension rule as getTosdcardImageFile, but FilePlace is not applied.
	      if(name.length()>4&&name.charAt(name.length()-1-3)=='.'){
	    	  image = "assets/"+name;
	      }else {
	    	  image = "assets/"+name+".png";
	        }	 
	    		BitmapFactory.Options _op = new BitmapFactory.Options();
	    		_op.inJustDecodeBounds = true;
	    		_op.inPreferredConfig = Bitmap.Config.ARGB_8888;
	    		_op.inInputShareable = true;
	    		_op.inPurgeable = true;
	    		decodeAsset(image, _op);
	    		_op.inJustDecodeBounds = false;
	    		return decodeAsset(image, _op);
	 }

	 /** Decodes the asset image with the options given, closing the stream it opens. */
	 private static Bitmap decodeAsset(String image, BitmapFactory.Options op) {
		 // Uses the static MyGameCanvas.context; openResource calls getAssets on it, so it must be
		 // non-null before any image loads.
		 InputStream in = openResource(image, MyGameCanvas.context);
		 try {
			 return BitmapFactory.decodeStream(in, null, op);
		 } finally {
			 if (in != null) {
				 try {
					 in.close();
				 } catch (IOException e) {
					 e.printStackTrace();
				 }
			 }
		 }
	 }
	 
		public static InputStream openResource(String resName, Context context) {
	        // The lower-cased copy is used only for the prefix test; the asset is opened with the
	        // name in its original case.
	        String fileName = resName.toLowerCase();
	        if (fileName.startsWith("assets") || fileName.startsWith(FS + "assets")) {
	            boolean flag = resName.startsWith(FS);
	            AssetManager asset = context.getAssets();
	            if (flag) {
	                // A leading separator is removed so the first separator found below is the one
	                // after "assets".
	                resName = resName.substring(1);
	            }
	            // Strip the leading "assets" directory to get the asset path
	            int index = resName.indexOf(FS) + 1;
	            if (index != -1) {
	                // With "/" as separator, "assets/ui/hero.png" has its first separator at 6, so
	                // index is 7 and the asset opened is "ui/hero.png".
	                resName = resName.substring(index);
	            } else {
	                int length = resName.length();
	                int size = resName.lastIndexOf(FS, 0) + 1;
	                if (size < length) {
	                    resName = resName.substring(size, length);
	                }
	            }

	            try {
	                return asset.open(resName);
	            } catch (IOException e) {
	                // An open failure is printed and falls through to the null return.
	                e.printStackTrace();
	            }
	        }

	        // Null means the name did not start with "assets" or the asset could not be opened.
	        return null;
	    }
	 
	 // Sleeps for whatever remains of the given interval since the start time
	 public static void ThreadSleep(long startTime,long interval) throws Exception{
		 // With interval 33 and a start 10 ms ago this sleeps 23 ms; an overrun interval gives no
		 // sleep, and an interrupt during sleep propagates as the declared Exception.
		 long remaining=interval-(System.currentTimeMillis()-startTime);
	     if(remaining>0){
	    	 Thread.sleep(remaining);
	     }
	 }
	 
	 
	 public static void select(){
		// Three passes in turn: an exchange pass leaves data descending, a max-to-end selection
		// pass makes it ascending, and a min-to-front selection pass keeps it ascending.
		for(int i=0;i<data.length-1;i++){
			for(int j=i+1;j<data.length;j++){
				if(data[j]>data[i]){
					replace(data,i,j);
				}
			}
		}
		for(int i=1;i<data.length;i++){
			int max=0;
			for(int j=1;j<=data.length-i;j++){
				if(data[j]>data[max]){
					max=j;
				}
			}
			replace(data,max,data.length-i);
		}
		for(int i=0;i<data.length;i++){
			int min=i;
			for(int j=i;j<data.length;j++){
				if(data[j]<data[min]){
					min=j;
				}
			}
			replace(data,min,i);
		}
		}
	 
	 
	 public static void bold(){
		// An exchange pass and then a bubble pass, each leaving data ascending, so the shared
		// array ends as 1,2,3,...,156.
		for(int i=0;i<data.length;i++){
			for(int j=i;j<data.length;j++){
				if(data[j]<data[i]){
					replace(data,i,j);
				}
			}
		}
		for(int i=1;i<data.length;i++){
			for(int j=0;j<data.length-i;j++){
				if(data[j]>data[j+1]){
					replace(data,j,j+1);
				}
			}
		}
		}
	 
	 public static void insert(){
			// Swapping whenever an earlier element exceeds data[i] leaves the prefix 0..i
			// ascending after each step, so this pass sorts ascending.
			for(int i=0;i<data.length;i++){
				for(int j=0;j<=i;j++){
					if(data[j]>data[i]){
						replace(data,j,i);
					}
				}
			}
			
			// Moving the largest remaining element to position i sorts descending, undoing the
			// first pass.
			for(int i=0;i<data.length;i++){
				int min=i;
				for(int j=i;j<data.length;j++){
					if(data[j]>data[min]){
						min=j;
					}
				}
				replace(data,min,i);
			}
			
			// Same as the first pass, so the shared array ends ascending.
			for(int i=0;i<data.length;i++){
				for(int j=0;j<i;j++){
					if(data[j]>data[i]){
						replace(data,j,i);
					}
				}
			}
			
	 }
	 
	public static void printdata(){
	for(int i=0;i<data.length;i++){
	System.out.println(data[i]);
	}
	}
	 
	 /**
	  * Swaps two slots in place; i equal to j leaves the array unchanged.
	  */
	 public static void replace(int data[],int i,int j){
			int swap=data[i];
			data[i]=data[j];
			data[j]=swap;
		}
	 
	 
	 public static TextTureSp[] addTextTureSp(TextTureSp ...sprites){
		// Returns the varargs array itself, so addTextTureSp(a, b) gives {a, b}.
		return sprites;
	 }
	 
	 public static TextTureSp disposeTextTureSp(TextTureSp ...sprites){
		 for(TextTureSp t:sprites){
			 t.dispose();
		 }
		// Returning null lets a caller dispose and clear a field in one statement, as in x =
		// disposeTextTureSp(x).
		return null;
	 }

	public static void drawLittleTextAlignTopCenter(String text, float tx,
			float ty, float size, Canvas canvas, Paint paint, int color) {
		// Size and color are set on the caller's paint and stay set after drawing.
		paint.setTextSize(size);
		paint.setColor(color);
		Rect bound = new Rect();
		paint.getTextBounds(text, 0, text.length(), bound);
		// Centres the measured text on tx; the integer division truncates, so a width of 25 shifts
		// left by 12.
		float drawX = tx - bound.width() / 2;
		// drawText takes a baseline, so adding the bounds height puts the text's top near ty
		// instead of its baseline.
		float drawY = ty + bound.height();
		canvas.drawText(text, drawX, drawY, paint);
	}
	
	public static String getMetaValue(Context context, String metaKey) { 
	    Bundle metaData = null; 
	    String apiKey = null; 
	    // Null context or key gives null before the package manager is queried.
	    if (context == null || metaKey == null) { 
	        return null; 
	    } 
	    try { 
	    ApplicationInfo ai = context.getPackageManager() 
	            .getApplicationInfo( context.getPackageName(), PackageManager.GET_META_DATA); 
	    if (null != ai) { 
	        metaData = ai.metaData; 
	    } 
	    if (null != metaData) { 
	        apiKey = metaData.getString(metaKey); 
	    } 
	    } catch (PackageManager.NameNotFoundException e) { 

	    } 
	    // Null when the package lookup fails, the app has no meta-data, or the key is absent.
	    return apiKey; 
	    }

}
