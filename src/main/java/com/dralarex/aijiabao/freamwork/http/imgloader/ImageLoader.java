/*
 * Background task that loads an image into an ImageView. execute() takes a ProgressBar (which may
 * be null), the ImageView and an image name, and the URL is built from a fixed base plus that
 * name. The task first decodes a cached file of the same name from external storage. If that
 * fails, it downloads the image to a temporary file, renames it into place and decodes it. Each
 * downloaded chunk's size is added to the progress bar. At the end the bitmap, or a fallback
 * drawable, is shown and the bar is hidden.
 */
package com.dralarex.aijiabao.freamwork.http.imgloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dralarex.aijiabao.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoader extends AsyncTask<Object, Integer, Bitmap> {

	/**
	 * Cache directory is the external storage root. The constructor switches it to a fixed path
	 * when the storage state is not "mounted".
	 */
	private String SD_PATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath().toString();
	private ProgressBar pb;
	private ImageView img;
	private int contentLength;

	public ImageLoader() {
		if (!Environment.getExternalStorageState().equals("mounted")) {
			SD_PATH = "/sdcard";
		}
	}

	@Override
	protected Bitmap doInBackground(Object... params) {
		// The parameter order is fixed. These fields are stored here so onProgressUpdate and
		// onPostExecute can reach the views on the UI thread later.
		pb = (ProgressBar) params[0];
		img = (ImageView) params[1];
		String path = "http://images.example/" +params[2];// 网址
		Bitmap bitmap = null;
		try {
			bitmap = loadimage(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 先从SD卡缓存读取图片，读取失败则下载并保存到SD卡
	 */
	private Bitmap loadimage(String path) throws IOException {
		Log.d("....path....", path.toString());
		// The cache file name is only the last path segment, so "a/x.png" and "b/x.png" would
		// share one cache file.
		String name = path.substring(path.lastIndexOf("/") + 1);
		Log.d("...names...", name);
		Log.d("...SD_PATH...", SD_PATH);
		Bitmap bitmap = null;
		// 创建图片模块设置图片大小
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		// Downsampling applies to reads from the cache as well as right after a download.
		options.inSampleSize = 3;
		try {
			// 直接从本地加载
			bitmap = BitmapFactory.decodeFile(SD_PATH + "/" + name, options);
			// A missing or undecodable cache file decodes to null. Throwing sends that case into
			// the download branch as well.
			if (bitmap == null) {
				throw new Exception();
			}
		} catch (Exception e) {
			// 获取图片来源下载
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			try {
				conn.setReadTimeout(5 * 1000);
				conn.setRequestMethod("GET");
				// Any non-200 response leaves bitmap null and writes no file, so onPostExecute
				// shows the fallback drawable.
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					// getContentLength returns -1 when the server sends no length, in which case
					// the bar's maximum does not describe the download.
					contentLength = conn.getContentLength();

					if (pb != null) {
						pb.setMax(contentLength);
					}
				
					InputStream is = conn.getInputStream();
					
					// The download goes to a temporary file that becomes the cache file only once
					// it is complete, so an interrupted download leaves no cache entry.
					FileOutputStream os = new FileOutputStream(
								SD_PATH + "/" + name + ".tmp");
					try {
						byte[] bs = new byte[1024];
						int len = 0;
						while ((len = is.read(bs)) != -1) {
							// Publishes the byte count of this chunk only. onProgressUpdate adds
							// it to the running total, so the bar reaches contentLength once the
							// stream ends.
							publishProgress(len);
							os.write(bs, 0, len);
						}
					} finally {
						os.close();
						is.close();
					}
					// The rename happens only after both streams are closed in the finally block,
					// so the cache name never points to a partly written file.
					new File(SD_PATH + "/" + name + ".tmp").renameTo(new File(SD_PATH + "/" + name));
					
					// 按设置的大小解码已保存的图片
					bitmap = BitmapFactory.decodeFile(SD_PATH + "/" + name, options);
				}
			} finally {
				conn.disconnect();
			}
		}
		return bitmap;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		// Null covers a failed HTTP response, an IOException caught in doInBackground and an
		// undecodable download alike.
		if (result == null) {
			img.setImageResource(R.drawable.img_8);
		} else {
			img.setImageBitmap(result);
		}
		if (pb != null) {
			pb.setVisibility(View.GONE);
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		if (pb != null) {
			// Values arrive as per-chunk deltas, so they are accumulated onto the current progress
			// rather than set directly.
			pb.setProgress(pb.getProgress() + values[0]);
		}
		super.onProgressUpdate(values);
	}
}
