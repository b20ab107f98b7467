package org.dalvevia.scrapbook.controller;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.dalvevia.scrapbook.preparedness.Tip;

/**
 * The public class that controls creation of the daily tips and information that are displayed on the
 * Preparedness view. 
 */
public class PreparednessController
{
	private static final String FILENAME = "tips.txt";
	private static final String TAG = "PreparednessController.class";

	
	/**
	 * Read the daily tips and information from the corresponding file (which is saved to a
	 * local directory on the user's Android hardware).
	 * 
	 * <p>
	 * The file will not be read if the date it was written (the first value in the file) is not
	 * the same as today's date. Currently, the value "day" (an integer representing the
	 * day of the week) is used to determine if the date matches.
	 * 
	 * @return A List of Tip objects that each represent a piece of information.
	 * @throws IOException
	 */
	public List<Tip> retrieveTipsFromFile() throws IOException
	{
		FileInputStream in = null;
		ObjectInputStream oin = null;
		List<Tip> tips = null;
		
		File preparednessFile = 
			new File(ApplicationExternalFileController.getFileSaveLocation().getAbsolutePath() + "/" + FILENAME);
		
		try
		{
			if (preparednessFile.exists())
			{
				tips = new ArrayList<Tip>();
			
				in = new FileInputStream(preparednessFile);
				oin = new ObjectInputStream(new BufferedInputStream(in));
			
				long date = oin.readLong();
				int tipsSize = oin.readInt();
			
				Date fileDate = new Date(date);
				Date todaysDate = new Date();
				
				// The finally below closes the stream.
				if (fileDate.getDay() != todaysDate.getDay())
				{
					return null;
				}
			
				for (int x = 1; x <= tipsSize; x++)
				{
					Object obj = null;
					try
					{
						obj = oin.readObject();
					
						if (obj == null)
							break;
					
						if (obj instanceof Tip)
						{
							tips.add((Tip)obj);
						}
					}
					catch (ClassNotFoundException cnfe)
					{
						Log.e(TAG, cnfe.getMessage());
						break;
					}
				}
			}
		}
		finally
		{
			// Also reached when a truncated or corrupt file makes a read throw.
			if (oin != null)
			{
				oin.close();
			}
			else if (in != null)
			{
				in.close();
			}
		}
		
		return tips;
	}
   
	
	/**
	 * Write the daily tips and information to a local file on the user's Android hardware. 
	 * 
	 * <p>
	 * The current date is written first, followed by the number of
	 * tips, followed by the serialized Tip objects.
	 * @param tips
	 */
	public void writeTipsToFile(List<Tip> tips)
	{
		if (tips != null && tips.size() > 0)
		{
			FileOutputStream out = null;
			ObjectOutputStream oout = null;
			
			try 
			{
				File preparednessFile = 
					new File(ApplicationExternalFileController.getFileSaveLocation().getAbsolutePath() + "/" + FILENAME);
				
				out = new FileOutputStream(preparednessFile);
				oout = new ObjectOutputStream(new BufferedOutputStream(out));
			
				long date = new Date().getTime();
				
				oout.writeLong(date);
				oout.writeInt(tips.size());
				
				for (Tip t : tips)
				{
					oout.writeObject(t);
				}
			} 
			catch (FileNotFoundException fnfe) 
			{
				Log.e(TAG, fnfe.getMessage());
			} 
			catch (IOException e) 
			{
				Log.e(TAG, e.getMessage());
			}
			finally
			{
				if (oout != null)
				{
					try {
						oout.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
