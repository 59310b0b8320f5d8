/*
 * Turns the XML reply of an application-count request into an integer for a
 * Launcher.AppCountListener. onSuccess parses the string with NetcastAppNumberParser on a SAX
 * parser that has external entity and external DTD loading switched off where supported, then
 * posts the count. onError and every parse failure post a ServiceCommandError instead, so each
 * call delivers one result to the listener.
 */
package app.connect;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.netcast.NetcastAppNumberParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public final class AppCountResponseListener implements ResponseListener {
  public final NetcastDevice device;
  
  public final Launcher.AppCountListener listener;
  
  public AppCountResponseListener(NetcastDevice argDevice, Launcher.AppCountListener argListener) {
    this.device = argDevice;
    this.listener = argListener;
  }
  
  @Override
  public final void onError(ServiceCommandError argError) {
    Util.postError(this.listener, argError);
  }
  
  @Override
  public final void onSuccess(Object obj) {
    String argResponse = (String)obj;
    // Stays 0 when the response is null or empty: the break leaves the do-while(false) block early
    // and falls through to posting 0 as a success.
    int applicationNumber = 0;
    do {
    	if ((argResponse == null) || (argResponse.isEmpty())) {
    		break;
    	}
    	SAXParserFactory factory = SAXParserFactory.newInstance();
    	// Each feature is set only if this parser implementation accepts it; a rejected one is
    	// ignored and the factory is still used.
    	setFeatureIfSupported(factory, "http://xml.org/sax/features/external-general-entities", false);
    	setFeatureIfSupported(factory, "http://xml.org/sax/features/external-parameter-entities", false);
    	setFeatureIfSupported(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    	try {
    		// getBytes("UTF-8") can throw UnsupportedEncodingException, which is an IOException
    		// and lands in the handler below.
    		InputStream stream = new ByteArrayInputStream(argResponse.getBytes("UTF-8"));
    		SAXParser saxParser = factory.newSAXParser();
    		NetcastAppNumberParser numberParser = new NetcastAppNumberParser();
    		saxParser.parse(stream, numberParser);
    		applicationNumber = numberParser.getApplicationNumber();
    	}
    	catch (ParserConfigurationException e)
    	{
    		e.printStackTrace();
    		// Errors are reported with code 0 and the exception message, and the return keeps the
    		// success post below from running as well.
    		Util.postError(this.listener, new ServiceCommandError(0, e.getMessage(), null));
    		return;
    	}
    	catch (SAXException e1)
    	{
    		e1.printStackTrace();
    		Util.postError(this.listener, new ServiceCommandError(0, e1.getMessage(), null));
    		return;
    	}
    	catch (IOException e2)
    	{
    		e2.printStackTrace();
    		Util.postError(this.listener, new ServiceCommandError(0, e2.getMessage(), null));
    		return;
    	}
    } while (false);
    Util.postSuccess(this.listener, Integer.valueOf(applicationNumber));
  }

  /**
   * Sets one SAX feature and swallows the exceptions a factory throws for unknown or unsupported
   * features.
   */
  private static void setFeatureIfSupported(SAXParserFactory factory, String name, boolean value) {
    try {
      factory.setFeature(name, value);
    } catch (ParserConfigurationException | SAXException e) {
      // feature not available on this parser
    }
  }
}
