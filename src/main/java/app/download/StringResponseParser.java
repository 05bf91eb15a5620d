/*
 * Reads the whole response body as a string through getRetString. Any exception is printed and
 * null is returned.
 */
package app.download;

import app.net.HttpResponse;

public abstract class StringResponseParser extends ResponseParser {

    @Override
    public String onParseResponse(HttpResponse response) {
        String retString = null;
        try {
            retString = getRetString(response.inputStream);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return retString;
    }


}
