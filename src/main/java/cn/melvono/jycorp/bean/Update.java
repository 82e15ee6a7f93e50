/*
 * Describes an available app version (code, name, download address and change log) and builds one
 * from an XML stream. parse walks the stream with a pull parser. It creates the object on an
 * update start tag, then fills it from the child tags that follow, matching tag names without
 * regard to case.
 */
package cn.melvono.jycorp.bean;

import android.util.Xml;

import cn.melvono.jycorp.utils.Util;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Update  implements Serializable
{

	private static final long serialVersionUID = 1L;
	
	 public final static String NODE_ROOT = "caldelin";

     public static final String UTF8 = "UTF-8";
	
	private int versionCode;
	
	private String versionName;
	
	private String downloadUrl;
	
	private String updateLog;

	public int getVersionCode()
	{
		return versionCode;
	}

	public void setVersionCode(int versionCode)
	{
		this.versionCode = versionCode;
	}

	public String getVersionName()
	{
		return versionName;
	}

	public void setVersionName(String versionName)
	{
		this.versionName = versionName;
	}

	public String getDownloadUrl()
	{
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl)
	{
		this.downloadUrl = downloadUrl;
	}

	public String getUpdateLog()
	{
		return updateLog;
	}

	public void setUpdateLog(String updateLog)
	{
		this.updateLog = updateLog;
	}
	
	public static Update parse(InputStream xmlContent) throws IOException
	{
		// Stays null, and null is returned, when the stream has no update element.
		Update update = null;

		XmlPullParser xmlParser = Xml.newPullParser();

		try
		{
			xmlParser.setInput(xmlContent, UTF8);

			int evtType = xmlParser.getEventType();

			while (evtType != XmlPullParser.END_DOCUMENT)
			{
				String tag = xmlParser.getName();

				switch (evtType)
				{

				case XmlPullParser.START_TAG:
					// getName is dereferenced only on START_TAG events, where it is non-null. A
					// later update tag replaces the object built so far. Child tags that come
					// before the first update tag are skipped.
					if (tag.equalsIgnoreCase("update"))
					{
						update = new Update();
					}
					else if (update != null)
					{
						if (tag.equalsIgnoreCase("versionCode"))
						{
							// nextText reads the element's text and leaves the parser on its end
							// tag, which the following next() steps past.
							update.setVersionCode(Util.toInt(xmlParser.nextText(), 0));
						}
						else if (tag.equalsIgnoreCase("versionName"))
						{
							update.setVersionName(xmlParser.nextText());
						}
						else if (tag.equalsIgnoreCase("downloadUrl"))
						{
							update.setDownloadUrl(xmlParser.nextText());
						}
						else if (tag.equalsIgnoreCase("updateLog"))
						{
							update.setUpdateLog(xmlParser.nextText());
						}
					}
					break;
				}
				evtType = xmlParser.next();
			}

		}
		catch (XmlPullParserException e)
		{
			// An XML error stops parsing but is only printed, so the method returns the fields
			// filled so far, or null. An IOException is not caught and reaches the caller.
			e.printStackTrace();
		}
		finally
		{
			// Runs on every path, so the caller's stream is closed even when parsing fails.
			xmlContent.close();
		}

		return update;
	}
	
	
     @Override
    public String toString()
    {
        return "Update [versionCode=" + versionCode + ", versionName="
                + versionName + ", downloadUrl=" + downloadUrl + ", updateLog="
                + updateLog + "]";
    }
     
    
}
