/*
 * Reads image rows from the external MediaStore through a ContentResolver and turns them into
 * MediaBean and MediaFolder lists: every image, one cover per bucket, or the images of one bucket.
 * Each static query opens a cursor, resolves column indexes once, walks the rows into beans,
 * classifies each path through MimeTypes and closes the cursor in finally. Any Throwable is
 * printed and swallowed, so callers get whatever list was built, which may be empty or null, and
 * must check for both. The instance side only holds a Zodiac given at construction and a dirty
 * flag.
 */
package com.module.horoscope.gallery;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;


import java.io.File;
import java.util.ArrayList;

import unnamed.Zodiac;

public final class MediaLoader {
	
	private Zodiac folder;
    private boolean dirty;
	private boolean initialized;
	
	/**
	 * Returns null when the cursor is null or empty or the query fails; otherwise it returns all
	 * images newest first, with ties broken by ascending _id.
	 */
	public static ArrayList<MediaBean> queryAllImages(Context ctx) {
		Cursor cursor = null;
		ArrayList<MediaBean> retList = null;
		try {
			ContentResolver resolver = ctx.getContentResolver();
			String selection = MediaStore.Images.Media.DATA + " like ? ";
            String bucketId = null;		 
			String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC, " + MediaStore.Images.Media._ID + " ASC";
			String[] projection = new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.DATA };
			
			if (TextUtils.isEmpty(bucketId)) {
				cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder);
			} else {
				cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,  //content uri
                    	                                       projection,  //columns
                    	                                       selection,   //selection
                    	                                       new String[] {bucketId + File.separator + "%"},  //selection args
                    	                                       sortOrder); //sort order
			}
			
			if (cursor != null && cursor.moveToFirst()) {				
				retList = new ArrayList<MediaBean>();
				int idCol = cursor.getColumnIndex(MediaStore.Images.Media._ID); 
				int degreeCol = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION);
				int dateCol = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
				int widthCol = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH);
				int heightCol = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT);
				int pathCol = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		        do {
					MediaBean image = new MediaBean();
					// Orientation is reduced modulo 360, e.g. 450 becomes 90.
					image.degree = cursor.getInt(degreeCol) % 360;//图片存储的角度
					image.id = cursor.getInt(idCol); //图片的_id
					// The uri is built from the row id on the external images uri rather than from
					// the file path, so equality between beans follows the store id.
					image.uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image.id);
					image.date = cursor.getLong(dateCol);
					image.width = cursor.getInt(widthCol);
					image.height = cursor.getInt(heightCol);
					image.path = cursor.getString(pathCol);
					// media type: 1 = gif, 3 = jpeg, 2 = png, 0 = other
					if(MimeTypes.isGif(image.path)) {
			             // These bean codes differ from the MimeTypes type codes 32, 31 and 33,
			             // and each check parses the extension again.
			             image.mediaType = 1;
			        } else if (MimeTypes.isJpeg(image.path)){
			        	 image.mediaType = 3;
			        } else if (MimeTypes.isPng(image.path)){
			        	 image.mediaType = 2;
			        } else{
			        	 image.mediaType = 0;
			        }

					retList.add(image);
		        } while(cursor.moveToNext());

			}

        } catch (Throwable ex) {
        	ex.printStackTrace();
			
        } finally {
            if (cursor != null)
               cursor.close();
        }

        return retList;
	}
	
	 /**
	  * Returns one MediaFolder per bucket, holding that bucket's newest image, with buckets ordered by their
	  * newest date.
	  */
	 public static ArrayList<MediaFolder> queryBuckets(Context ctx) {
			// Returns null only if an exception occurs before the list is created; otherwise it
			// returns an empty or filled list.
			Cursor cursor = null;
			ArrayList<MediaFolder> retList = null;
			try {
				// The selection relies on the provider wrapping it in parentheses: "1=1)" closes
				// that group, and the rest appends GROUP BY bucket_id HAVING
				// datetaken=max(datetaken, whose missing parenthesis is supplied by the provider's
				// own closing one. Each result row is thus the newest image of one bucket, with
				// count holding that bucket's image count, and rows are sorted by that newest
				// date.
				ContentResolver resolver = ctx.getContentResolver();
				/*查询*/
				cursor = 
					resolver.query(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,  //content uri
	                    	new String[] {"count(bucket_id) as count", MediaStore.Images.Media.BUCKET_DISPLAY_NAME, 
							MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.BUCKET_ID},  //projection
	                    	"1=1) group by (bucket_id) having datetaken=max(datetaken", //select group
	                    	null, //where values
	                    	"max(datetaken) DESC" //sort order
                    	);
				
				/*结果*/
				int listSize = 0;
				if (cursor != null) {
					listSize = cursor.getCount();
				}
				
				// The list is sized from the row count, so filling it needs no regrowth; a null
				// cursor leaves it empty.
				retList = new ArrayList<MediaFolder>(listSize);
				
				if (cursor != null && cursor.moveToFirst()) {
					int idCol = cursor.getColumnIndex(MediaStore.Images.Media._ID);
					int pathCol = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					int dateCol = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
					int rotateCol = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION);
					int folderNameCol = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
					int countCol = cursor.getColumnIndex("count");
					int folderIdCol = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
					
			        do {
						MediaFolder folder = new MediaFolder();
												// count is the alias given to count(bucket_id) in
												// the projection.
												int count = cursor.getInt(countCol);
						folder.setCount(count);
						
						String name = cursor.getString(folderNameCol);
						
						MediaBean bean = new MediaBean();
						bean.date = cursor.getLong(dateCol);
						// Unlike queryAllImages, this stores orientation without the modulo 360.
						bean.degree = cursor.getInt(rotateCol);
						bean.path = cursor.getString(pathCol);
						
						
						if(MimeTypes.isGif(bean.path)) {
				            bean.mediaType = 1;
				        } else if (MimeTypes.isJpeg(bean.path)){
				        	bean.mediaType = 3;
				        } else if (MimeTypes.isPng(bean.path)){
				        	bean.mediaType = 2;
				        } else{
				        	bean.mediaType = 0;
				        }
						
						
						int id = cursor.getInt(idCol);						
						Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);						
						// After this, the folder path is cut at the path's last separator, e.g.
						// /sdcard/DCIM/a.jpg gives /sdcard/DCIM; a path with no separator throws,
						// and the catch returns the folders gathered so far.
						bean.uri = uri;
						/* Use path to get folder's path */

						String folderPath = bean.path.substring(0, bean.path.lastIndexOf(File.separator));
						
						// The path is always set; without a display name the folder path stands as
						// the name too.
						if (name == null) {
							folder.setPath(folderPath);
							folder.setName(folderPath);
						} else {
							folder.setPath(folderPath);
							folder.setName(name);
						}
						folder.setBucketId(cursor.getString(folderIdCol));
						// Width and height are not read in this query, so the cover keeps 0 for
						// both.
						folder.setCover(bean);
						
						retList.add(folder);
						
			        } while(cursor.moveToNext());
					
				}
				
            } catch (Throwable ex) {
            	ex.printStackTrace();				
            } finally {
            	if (cursor != null)
            		cursor.close();
            }

            return retList;
		}

    /**
     * 查询文件夹中所用的图片
     * **/
    public static ArrayList<MediaBean> queryImagesInBucket(Context ctx, String folderId) {
		// Returns null only if the resolver lookup fails; otherwise it returns a list that is
		// empty when nothing matches or the query fails, with rows newest first and ties broken by
		// ascending _id.
		Cursor cursor = null;
		ArrayList<MediaBean> retList = null;
		try {
			ContentResolver resolver = ctx.getContentResolver();
			// Matches BUCKET_ID exactly, the same value queryBuckets stores on each folder.
			String selection = MediaStore.Images.Media.BUCKET_ID + " = ? ";
            String bucketId = null;
            bucketId = folderId;
			String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC, " + MediaStore.Images.Media._ID + " ASC";
			String[] projection = new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.ORIENTATION};
			retList = new ArrayList<MediaBean>();
			cursor = resolver.query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,  //content uri
                   	projection,  //columns
                   	selection,   //selection
                   	new String[] {bucketId},  //selection args
                   	sortOrder); //sort order
			if (cursor != null && cursor.moveToFirst()) {
				int idCol = cursor.getColumnIndex(MediaStore.Images.Media._ID);
				int pathCol = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				int dateCol = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
				int rotateCol = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION);

		        do {
					MediaBean bean = new MediaBean();
					// The id field is not set on these beans, so it stays 0 and only the uri
					// carries the store id; width and height also stay 0.
					bean.uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getInt(idCol));
					bean.path = cursor.getString(pathCol);
					bean.date = cursor.getLong(dateCol);
					bean.degree = cursor.getInt(rotateCol);
					if(MimeTypes.isGif(bean.path)) {
			            bean.mediaType = 1;
			        } else if (MimeTypes.isJpeg(bean.path)){
			        	bean.mediaType = 3;
			        } else if (MimeTypes.isPng(bean.path)){
			        	bean.mediaType = 2;
			        } else{
			        	bean.mediaType = 0;
			        }

					retList.add(bean);
		        } while(cursor.moveToNext());

			}

        } catch (Throwable ex) {
        	ex.printStackTrace();
			
        } finally {
            if (cursor != null)
               cursor.close();
        }

        return retList;
	}

	
	/**
	 * Stores the Zodiac and starts the loader clean and initialized.
	 */
	public MediaLoader(Zodiac folder) {
		this.folder = folder;
        dirty = false;
		initialized = true;
	}
	
	public final Zodiac getFolder() {
		return folder;
	}

    public final void markClean() {
		this.dirty = false;
	}
}
