/*
 * Wraps a native DRM library, loaded when the class initializes, behind static and mostly
 * synchronized methods that share one global state: whether the library is initialized, whether
 * the secure clock was set, the current and the most recently requested DRM header, and the
 * session state with its last error. Callers initialize with a data directory, may set the secure
 * clock through an HTTP challenge and reply, and then open a session for a DRM header. Opening
 * either finds a stored license or builds a license challenge, posts it as a SOAP action over
 * OkHttp and hands the reply back to native code, after which buffers can be decrypted while the
 * session stays open. Cancellation works by replacing the requested header, which an open
 * re-checks by reference between its steps. Failures surface as PlayReadyException tagged with a
 * PlayReadyErrorType, and SOAP faults are parsed into SoapActionException.
 */
package com.welvelia.android.drm;

import android.content.Context;
import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.sax2.Driver;

/**
 * Android API for accessing PlayReady native library.
 */
public final class PlayReadyLibrary {

    static {
        // The native library must be loaded before registerNativesN runs, because that call, like
        // every native method here, is resolved from it; a load failure makes class initialization
        // fail.
        System.loadLibrary("playready");
        registerNativesN();
    }

    /**
     * Lifecycle of the single global session: CLOSED after closeSession, OPENING while a license
     * is fetched from the server, one of the two OPENED states once a usable license was found,
     * and ERROR after a failed open or prefetch. Only the OPENED states let decryptDataSync
     * proceed.
     */
    public enum SessionState {
        CLOSED, OPENING, OPENED_FROM_SERVER, OPENED_FROM_STORE, ERROR
    }

    public enum PlayReadyErrorType {
        CANNOT_INITIALIZE_LIBRARY, CANNOT_RELEASE_LIBRARY, CANNOT_GENERATE_CLOCK_CHALLENGE, CANNOT_EXECUTE_CLOCK_REQUEST, CANNOT_PROCESS_CLOCK_RESPONSE, LIBRARY_NOT_INITIALIZED, SECURE_CLOCK_NOT_SET, CANNOT_RETRIEVE_PREFETCH, SESSION_CANCELLED, INVALID_DRM_HEADER, CANNOT_GENERATE_LICENSE_CHALLENGE, CANNOT_EXECUTE_LICENSE_REQUEST, CANNOT_PROCESS_LICENSE_RESPONSE, CANNOT_FIND_LICENSE, CANNOT_DECRYPT_DATA
    }

    /**
     * Carries either a transport or parse failure as its cause, or, when the server answered with
     * a non-200 status, the raw response text plus the StatusCode and CustomData taken from its
     * SOAP fault.
     */
    public static class SoapActionException extends Exception {

        private static final long serialVersionUID = 1L;

        String errorResponse;
        String errorCode;
        String errorMessage;

        public SoapActionException(Throwable cause) {
            super(cause);
        }

        public SoapActionException(String payload, String errorCode, String errorMessage) {
            super();
            this.errorResponse = payload;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public String getErrorResponse() {
            return this.errorResponse;
        }

        /**
         * With a cause it falls back to the standard Throwable form; otherwise it renders as "{
         * errorCode: X, errorMessage: Y }", printing null for a value the fault did not contain.
         */
        @Override
        public String toString() {
            if (getCause() != null) {
                return super.toString();
            } else {
                StringBuilder strBld = new StringBuilder();
                strBld.append('{').append(' ');
                strBld.append("errorCode").append(':').append(' ').append(errorCode).append(',').append(' ');
                strBld.append("errorMessage").append(':').append(' ').append(errorMessage);
                strBld.append(' ').append('}');
                return strBld.toString();
            }
        }
    }

    /**
     * Every failure raised by this class is one of these, tagged with a type so callers can branch
     * on the kind, as prefetchLicensesSync does with CANNOT_FIND_LICENSE.
     */
    public static class PlayReadyException extends Exception {

        private static final long serialVersionUID = 1L;

        private final PlayReadyErrorType type;

        public PlayReadyException(PlayReadyErrorType type) {
            super();
            this.type = type;
        }

        public PlayReadyException(PlayReadyErrorType type, String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
            this.type = type;
        }

        public PlayReadyException(PlayReadyErrorType type, String detailMessage) {
            super(detailMessage);
            this.type = type;
        }

        public PlayReadyException(PlayReadyErrorType type, Throwable throwable) {
            super(throwable);
            this.type = type;
        }

        public PlayReadyErrorType getType() {
            return type;
        }
    }

    /**
     * No Java code here assigns these fields or constructs this class; instances are only obtained
     * from the native calls bc and bb, and a null return from either is treated as a failure to
     * build a challenge.
     */
    public static final class ServerRequest {

        private String mServerUrl;
        private byte[] mRequestData;

        public byte[] getRequestData() {
            return mRequestData;
        }

        public String getServerUrl() {
            return mServerUrl;
        }
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(PlayReadyLibrary.class);

    private static final String PLAYREADY_DIRECTORY = "playready";

    protected static final String SOAP_NAME_SPACE = "http://schemas.xmlsoap.org/soap/envelope/";

    private static final String PR_ACQUIRE_LICENSE_ACTION = "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense";

    private static final String PR_ACKNOWLEDGE_LICENSE_ACTION = "http://schemas.microsoft.com/DRM/2007/03/protocols/AcknowledgeLicense";

    /**
     * Divisor that turns native time values into milliseconds, at 10000 units per millisecond.
     */
    private static final long PLAYREADY_TIME_UNIT_MILLIS = 10000L;

    /**
     * Upper bound on attempts in sendSoapAction, counting the first try.
     */
    private static final int MAX_RETRY_COUNT = 3;

    private static final boolean DEBUG_LICENSE_TRANSACTION = false;

    /**
     * currentDrmHeader is the header last accepted by aa, and requestedDrmHeader is the header of
     * the latest open request. Both are compared by reference, not by content, so a new array
     * holding the same bytes counts as a different header.
     */
    private static byte[] currentDrmHeader = null;
    private static byte[] requestedDrmHeader = null;
    /**
     * Outcome of the last open or prefetch; sessionError holds the exception that caused ERROR and
     * is cleared by closeSession.
     */
    private static SessionState sessionState = SessionState.CLOSED;
    private static PlayReadyException sessionError = null;
    private static boolean initialized = false;
    private static boolean secureClockSet = false;

    private static final native void registerNativesN();

    private static final native byte[] a();

    private static final native boolean b(String rootDir);

    private static final native boolean ab();

    private static final native boolean cb();

    private static final native ServerRequest bc();

    private static final native boolean ba(byte[] response);

    private static final native boolean aa(byte[] drmHeader);

    private static final native ServerRequest bb(String licenseAcqUrl);

    private static final native boolean ca(byte[] response);

    private static final native long c();

    private static final native boolean ac(ByteBuffer buffer, int offset, int[] clear_sizes, int[] encrypted_sizes, byte[] iv_bytes);

    private PlayReadyLibrary() {
        super();
    }

    /**
     * Works depth-first so each directory is emptied before its own delete. A null from listFiles
     * just skips the children, and delete results are ignored, so leftover files raise no error.
     */
    private static void deleteFileRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteFileRecursive(child);
                }
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * Adds the native value, scaled to milliseconds, to a base date of 1 January 1601. For
     * example, 864000000000 / 10000 = 86400000 ms, which is one day after the base.
     */
    private static Date convertPlayReadyDate(long playreadyDate) {
        // January 1, 1601
        Calendar calendar = Calendar.getInstance();
        calendar.set(1601, 0, 1);
        long playreadyDateMillis = playreadyDate / PLAYREADY_TIME_UNIT_MILLIS;
        long baseDateMillis = calendar.getTimeInMillis();
        Date date = new Date(baseDateMillis + playreadyDateMillis);
        return date;
    }

    private static void logXmlIfDebug(String message, String xmlText) {
    }

    /**
     * Re-serializes the XML through an identity Transformer with indentation turned on and returns
     * the text; malformed input surfaces as TransformerException.
     */
    public static String prettyFormatXmlStream(InputStream xmlStream) throws TransformerException {
        Source xmlInput = new StreamSource(xmlStream);
        StringWriter stringWriter = new StringWriter();
        StreamResult xmlOutput = new StreamResult(stringWriter);
        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        Transformer transformer = transformerFactory.newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.transform(xmlInput, xmlOutput);
        return xmlOutput.getWriter().toString();
    }

    /**
     * Same as prettyFormatXmlStream, but reads from a string.
     */
    private static String prettyFormatXmlString(String xmlString) throws TransformerException {
        Source xmlInput = new StreamSource(new StringReader(xmlString));
        StringWriter stringWriter = new StringWriter();
        StreamResult xmlOutput = new StreamResult(stringWriter);
        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        Transformer transformer = transformerFactory.newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.transform(xmlInput, xmlOutput);
        return xmlOutput.getWriter().toString();
    }

    private static void logXmlIfDebug(String message, byte[] binaryXml) {
    }

    private static void logXmlIfDebug(String message, InputStream inputStream) {
    }

    /**
     * Buffers the whole stream in memory so it can be read again; any exception while reading
     * yields null instead of throwing. The loop stops at the first read that returns 0 or -1, and
     * the source stream is left open.
     */
    private static ByteArrayInputStream copyInputStream(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int size = 0;
            byte[] buffer = new byte[4096];
            while ((size = in.read(buffer)) > 0) {
                out.write(buffer, 0, size);
            }
            return new ByteArrayInputStream(out.toByteArray(), 0, out.size());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads to end of stream in 1 KB chunks and closes the given stream before returning, so
     * callers must not reuse it.
     */
    private static byte[] inputStreamToByteArray(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteOut.write(buffer, 0, len);
        }
        byteOut.flush();
        byteOut.close();
        inputStream.close();
        return byteOut.toByteArray();
    }

    /**
     * Posts content as text/xml with the SOAPAction header and returns the body on HTTP 200; any
     * other status is parsed as a SOAP fault and thrown. actionCount is the number of the current
     * attempt, starting at 1.
     */
    private static byte[] sendSoapAction(OkHttpClient client, String urlEndPoint, byte[] content, String action,
            int actionCount) throws SoapActionException {
        try {
            String XML = "text/xml; charset=utf-8";
            Request request = new Request.Builder()
                    .url(urlEndPoint).header("SOAPAction", action)
                    .post(RequestBody.create(MediaType.parse(XML), content)).build();
            Response response = client.newCall(request).execute();
            if (response.code() != 200) {
                throw parseSoapError(response.body().bytes());
            } else {
                return response.body().bytes();
            }
        } catch (SocketException e) {
            // Connection resets are retried with a linear back-off of actionCount seconds: if
            // attempt 1 fails it waits 1 s, if attempt 2 fails it waits 2 s, and a failing attempt
            // 3 is thrown, so at most three requests go out. Other socket errors are thrown at
            // once.
            if (e.getMessage().contains("ECONNRESET") && actionCount < MAX_RETRY_COUNT) {
                try {
                    Thread.sleep(actionCount * 1000);
                } catch (InterruptedException e1) {
                    // Ignore
                }
                return sendSoapAction(client, urlEndPoint, content, action, actionCount + 1);
            } else {
                throw new SoapActionException(e);
            }
        } catch (EOFException e) {
            // A truncated response gets the same back-off and the same three-attempt limit as a
            // connection reset.
            if (actionCount >= MAX_RETRY_COUNT) {
                throw new SoapActionException(e);
            } else {
                try {
                    Thread.sleep(actionCount * 1000);
                } catch (InterruptedException e1) {
                    // Ignore
                }
            }
            return sendSoapAction(client, urlEndPoint, content, action, actionCount + 1);
        } catch (IOException e) {
            // Errors raised while parsing a fault body also land in these handlers, so a fault
            // that cannot be parsed is reported with the parser error as its cause.
            throw new SoapActionException(e);
        } catch (SAXException e) {
            throw new SoapActionException(e);
        } catch (XmlPullParserException e) {
            throw new SoapActionException(e);
        }
    }

    /**
     * Entry point for callers; it starts the attempt count at 1.
     */
    private static byte[] sendSoapAction(OkHttpClient client, String urlEndPoint, byte[] content, String action) throws SoapActionException {
        return sendSoapAction(client, urlEndPoint, content, action, 1);
    }

    /**
     * Walks Envelope/Body/Fault/detail/Exception with android.sax listeners and keeps the trimmed
     * text of StatusCode and CustomData. Elements off that path are ignored, and a missing one
     * leaves its value null. The one-element arrays let the anonymous listeners write their
     * results back.
     */
    private static SoapActionException parseSoapError(byte[] content) throws XmlPullParserException, IOException,
            SAXException {
        // Parse error message
        final String[] errorCode = {
            null
        };
        final String[] errorMessage = {
            null
        };
        BufferedInputStream in = new BufferedInputStream(new ByteArrayInputStream(content));
        RootElement envelope = new RootElement(SOAP_NAME_SPACE, "Envelope");
        Element bodyElt = envelope.getChild(SOAP_NAME_SPACE, "Body");
        Element faultElt = bodyElt.getChild(SOAP_NAME_SPACE, "Fault");
        Element detailElt = faultElt.getChild("detail");
        Element exceptionElt = detailElt.getChild("Exception");
        Element errorCodeElt = exceptionElt.getChild("StatusCode");
        errorCodeElt.setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String errorCodeString) {
                errorCode[0] = errorCodeString.trim();
            }
        });
        Element errorMessageElt = exceptionElt.getChild("CustomData");
        errorMessageElt.setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String errorMessageString) {
                errorMessage[0] = errorMessageString.trim();
            }
        });
        // Driver adapts the XmlPull parser to the SAX XMLReader interface that the android.sax
        // content handler expects.
        XMLReader xmlReader = new Driver();
        xmlReader.setContentHandler(envelope.getContentHandler());
        xmlReader.parse(new InputSource(in));

        // The whole body is kept as text, decoded with the platform default charset.
        return new SoapActionException(new String(content), errorCode[0], errorMessage[0]);
    }

    /**
     * Calls android.os.SystemProperties.get(String) through reflection, since that class is not
     * part of the public SDK. Any failure, such as the class or method being absent, yields null.
     */
    private static String getSystemProperty(Context context, String propName) {
        String result;

        try {
            ClassLoader cl = context.getClassLoader();
            Class<?> SystemProperties = cl.loadClass("android.os.SystemProperties");
            //Parameters Types
            @SuppressWarnings("rawtypes")
            Class[] paramTypes = {
                String.class
            };
            Method get = SystemProperties.getMethod("get", paramTypes);
            //Parameters
            Object[] params = {
                new String(propName)
            };
            // get is static, so invoke ignores the class object passed as the receiver.
            result = (String) get.invoke(SystemProperties, params);
        } catch (Exception e) {
            result = null;
        }

        return result;
    }

    /**
     * Reads the first 16 bytes big-endian, with bytes 0–7 forming the high half and bytes 8–15 the
     * low half, so bytes 00 01 … 0F give 00010203-0405-0607-0809-0a0b0c0d0e0f. Fewer than 16 bytes
     * throws ArrayIndexOutOfBoundsException.
     */
    private static final UUID getUUIDFromByteArray(byte[] bytes) {
        long msb = 0;
        long lsb = 0;
        for (int i = 0; i < 8; i++) {
            msb = (msb << 8) | (bytes[i] & 0xff);
        }
        for (int i = 8; i < 16; i++) {
            lsb = (lsb << 8) | (bytes[i] & 0xff);
        }

        return new UUID(msb, lsb);
    }

    /**
     * Builds the UUID from the bytes returned by a(); this does not require initialization.
     */
    public static UUID getPlayReadyUUID() {
        return getUUIDFromByteArray(a());
    }

    private static synchronized void checkReady() throws PlayReadyException {
        if (!initialized) {
            throw new PlayReadyException(PlayReadyErrorType.LIBRARY_NOT_INITIALIZED, "Library is not initialized");
        }
    }

    private static synchronized void checkOpened() throws PlayReadyException {
        if ((sessionState != SessionState.OPENED_FROM_STORE)
                && (sessionState != SessionState.OPENED_FROM_SERVER)
        ) {
            throw new PlayReadyException(PlayReadyErrorType.CANNOT_DECRYPT_DATA, "Session not opened");
        }
    }

    /**
     * The running open counts as cancelled once openSessionSync has been called again with another
     * array, or once closeSession has cleared the request; the comparison is by reference.
     */
    private static synchronized void checkCancelled(byte[] drmHeader) throws PlayReadyException {
        if (requestedDrmHeader != drmHeader) {
            throw new PlayReadyException(PlayReadyErrorType.SESSION_CANCELLED, "Session cancelled");
        }
    }

    /**
     * Same as the two-argument form, without forcing.
     */
    public static synchronized void initPlayReadyLibrarySync(File dataDir) throws PlayReadyException {
        initPlayReadyLibrarySync(dataDir, false);
    }

    /**
     * Returns at once if already initialized. With force, the data directory tree is wiped before
     * it is recreated and passed to b as an absolute path, and only a true result marks the
     * library ready.
     */
    public static synchronized void initPlayReadyLibrarySync(File dataDir, boolean force) throws PlayReadyException {
        if (initialized) {
            return;
        }
        if (force) {
            deleteFileRecursive(dataDir);
        }
        dataDir.mkdirs();
        if (!b(dataDir.getAbsolutePath())) {
            throw new PlayReadyException(PlayReadyErrorType.CANNOT_INITIALIZE_LIBRARY, "Cannot initialize PlayReady library");
        }
        initialized = true;
    }

    /**
     * Closes any session before calling ab. If ab fails, the library stays marked initialized, so
     * a later release call tries again.
     */
    public static synchronized void releasePlayReadyLibrarySync(final File dataDir) throws PlayReadyException {
        if (!initialized) {
            return;
        }
        closeSession();
        if (!ab()) {
            throw new PlayReadyException(PlayReadyErrorType.CANNOT_RELEASE_LIBRARY, "Cannot release PlayReady library");
        }
        initialized = false;
    }

    public static boolean isInitialized() {
        return initialized;
    }
    public static boolean isSecureClockSet() {
        return secureClockSet;
    }

    /**
     * Finds the clock server by a GET on the URL from the challenge, following temporary
     * redirects, then posts the challenge bytes there and hands the reply to ba. secureClockSet
     * becomes true only after every step has succeeded, and IO failures are wrapped as
     * CANNOT_EXECUTE_CLOCK_REQUEST.
     */
    public static synchronized void resetSecureClockSync() throws PlayReadyException {
        ServerRequest clockChallenge = bc();
        if (clockChallenge == null) {
            throw new PlayReadyException(PlayReadyErrorType.CANNOT_GENERATE_CLOCK_CHALLENGE, "Cannot generate clock challenge");
        }
        String clockServerUrl = clockChallenge.getServerUrl();
        byte[] clockChallengeContent = clockChallenge.getRequestData();
        boolean clockServerFound = false;
        HttpURLConnection connection = null;
        try {
            boolean getClockServer = true;
            while (getClockServer) {
                connection = (HttpURLConnection) new URL(clockServerUrl).openConnection();
                connection.setRequestMethod("GET");
                connection.setDoOutput(false);
                connection.setDoInput(true);
                connection.connect();
                int responseCode = connection.getResponseCode();
                String responseMessage = connection.getResponseMessage();
                switch (responseCode) {
                    // A 200 answer is a text body whose first line holds the server URL, and
                    // anything before the first "http:" on that line is cut off.
                    case HttpURLConnection.HTTP_OK :
                        getClockServer = false;
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        clockServerUrl = reader.readLine();
                        int pos = clockServerUrl.indexOf("http:");
                        if (pos != -1) {
                            clockServerUrl = clockServerUrl.substring(pos);
                        }
                        clockServerFound = true;
                        break;
                    // A 302 restarts the loop with the Location header, and no limit is placed on
                    // the number of redirects.
                    case HttpURLConnection.HTTP_MOVED_TEMP:
                        getClockServer = true;
                        clockServerUrl = connection.getHeaderField("location");
                        break;
                    // Any other status ends the search with clockServerFound still false, which
                    // raises the error below.
                    default:
                        getClockServer = false;
                        break;
                }
                connection.disconnect();
            }

            if (!clockServerFound) {
                throw new PlayReadyException(PlayReadyErrorType.CANNOT_EXECUTE_CLOCK_REQUEST, "Cannot petition secure clock server");
            }

            // Second phase: the challenge is sent as the POST body to the server found above.
            connection = (HttpURLConnection) new URL(clockServerUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.connect();
            OutputStream out = connection.getOutputStream();
            out.write(clockChallengeContent);
            out.close();
            int responseCode = connection.getResponseCode();
            String responseMessage = connection.getResponseMessage();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new PlayReadyException(PlayReadyErrorType.CANNOT_EXECUTE_CLOCK_REQUEST, "Secure clock server error");
            }

            InputStream in = new BufferedInputStream(connection.getInputStream());
            byte[] clockChallengeResponse = inputStreamToByteArray(in);
            connection.disconnect();
            if (!ba(clockChallengeResponse)) {
                throw new PlayReadyException(PlayReadyErrorType.CANNOT_PROCESS_CLOCK_RESPONSE, "Cannot process secure clock server response");
            }
        } catch (IOException e) {
            if (connection != null) {
                connection.disconnect();
            }
            throw new PlayReadyException(PlayReadyErrorType.CANNOT_EXECUTE_CLOCK_REQUEST, e);
        }
        secureClockSet = true;
    }

    /**
     * A pending request for a different header is kept, so an open still waiting to run for it is
     * not cancelled; the current header, state and error are cleared in every case.
     */
    public static synchronized void closeSession() throws PlayReadyException {
        if (requestedDrmHeader == currentDrmHeader) {
            requestedDrmHeader = null;
        }
        currentDrmHeader = null;
        sessionState = SessionState.CLOSED;
        sessionError = null;
    }

    /**
     * Not synchronized, so the new requested header is published even while another open holds the
     * class lock. That open sees the change at its next checkCancelled and fails with
     * SESSION_CANCELLED, and this call then runs once the lock is free.
     */
    public static Date openSessionSync(OkHttpClient client, byte[] drmHeader, String drmServerUrl, boolean onlyFromStore) throws PlayReadyException {
        requestedDrmHeader = drmHeader;
        return doOpenSessionSync(client, drmHeader, drmServerUrl, onlyFromStore);
    }

    /**
     * Sets the header in native code only when it differs from the current one, then asks c for an
     * expiry, where a value above 0 means a stored license is usable. Otherwise, unless
     * onlyFromStore is set, it builds a challenge with bb, posts it as AcquireLicense, feeds the
     * reply to ca and asks c again. Each PlayReadyException moves the session to ERROR and records
     * that error.
     */
    private static synchronized Date doOpenSessionSync(OkHttpClient client, byte[] drmHeader, String drmServerUrl, boolean onlyFromStore) throws PlayReadyException {
        try {
            checkReady();
            checkCancelled(drmHeader);
            String srcDrmServerUrl = drmServerUrl;
            byte[] srcDrmHeader = drmHeader;
            if (srcDrmHeader != currentDrmHeader) {
                currentDrmHeader = srcDrmHeader;
                // On rejection the current header is cleared, so the next open calls aa again even
                // with the same array.
                if (!aa(currentDrmHeader)) {
                    currentDrmHeader = null;
                    throw new PlayReadyException(PlayReadyErrorType.INVALID_DRM_HEADER, "Cannot set DRM header");
                }
            }
            // Cancellation checks sit between the native and network steps, so a superseded open
            // stops at the next boundary instead of finishing.
            checkCancelled(srcDrmHeader);
            long expDate = c();
            checkCancelled(srcDrmHeader);
            if (expDate > 0) {
                sessionState = SessionState.OPENED_FROM_STORE;
                Date resDate = convertPlayReadyDate(expDate);
                return resDate;
            } else if (onlyFromStore) {
                throw new PlayReadyException(PlayReadyErrorType.CANNOT_FIND_LICENSE);
            }
            // From here on the license comes from the server; sessionError is reset because an
            // earlier failed open may have left one.
            sessionState = SessionState.OPENING;
            sessionError = null;
            ServerRequest licenseChallenge = bb(srcDrmServerUrl);
            if (licenseChallenge == null) {
                throw new PlayReadyException(PlayReadyErrorType.CANNOT_GENERATE_LICENSE_CHALLENGE, "Cannot generate challenge");
            }
            checkCancelled(srcDrmHeader);
            byte[] licenseChallengeContent = licenseChallenge.getRequestData();
            String licenseChallengeUrl = licenseChallenge.getServerUrl();
            byte[] licenseChallengeResponse = null;
            try {
                licenseChallengeResponse = sendSoapAction(client, licenseChallengeUrl, licenseChallengeContent, PR_ACQUIRE_LICENSE_ACTION);
            } catch (Exception e) {
                throw new PlayReadyException(PlayReadyErrorType.CANNOT_EXECUTE_LICENSE_REQUEST, e);
            }
            if (licenseChallengeResponse == null) {
                throw new PlayReadyException(PlayReadyErrorType.CANNOT_EXECUTE_LICENSE_REQUEST, "Empty response from server");
            }
            checkCancelled(srcDrmHeader);
            if (!ca(licenseChallengeResponse)) {
                throw new PlayReadyException(PlayReadyErrorType.CANNOT_EXECUTE_LICENSE_REQUEST, "Cannot process license");
            }
            checkCancelled(srcDrmHeader);
            expDate = c();
            // c returning 0 after a processed response means the reply held no license for this
            // header.
            if (expDate == 0) {
                throw new PlayReadyException(PlayReadyErrorType.CANNOT_FIND_LICENSE, "Cannot find requested license in response");
            }
            checkCancelled(srcDrmHeader);
            sessionState = SessionState.OPENED_FROM_SERVER;
            Date resDate = convertPlayReadyDate(expDate);
            return resDate;
        } catch (PlayReadyException e) {
            sessionState = SessionState.ERROR;
            sessionError = e;
            throw e;
        }
    }

    /**
     * Requires an opened session. The buffer and the size and IV arrays are passed unchanged to
     * ac, and a false result is raised as CANNOT_DECRYPT_DATA.
     */
    public static synchronized void decryptDataSync(ByteBuffer buffer, int encryptedOffset, int[] clear_sizes, int[] encrypted_sizes, byte[] iv_bytes) throws PlayReadyException {
        checkOpened();
        if (!ac(buffer, encryptedOffset, clear_sizes, encrypted_sizes, iv_bytes)) {
            throw new PlayReadyException(PlayReadyErrorType.CANNOT_DECRYPT_DATA, "Cannot decrypt data");
        }
    }

    /**
     * Downloads a base64 DRM header from bindingUrl, runs a full open against prefetchUrl so the
     * license lands in the store, then closes the session. A license missing from the reply is
     * tolerated, and any other error is rethrown before closeSession runs.
     */
    public static synchronized void prefetchLicensesSync(OkHttpClient client, String bindingUrl, String prefetchUrl) throws PlayReadyException {
        byte[] drmHeader = null;
        try {
            // No request method is set, so HttpURLConnection uses GET, and getResponseCode
            // connects implicitly.
            HttpURLConnection connection = (HttpURLConnection) new URL(bindingUrl).openConnection();
            int responseCode = connection.getResponseCode();
            String responseMessage = connection.getResponseMessage();
            switch (responseCode) {
                case HttpURLConnection.HTTP_OK :
                    InputStream in = connection.getInputStream();
                    drmHeader = inputStreamToByteArray(in);
                    drmHeader = Base64.decode(drmHeader, Base64.DEFAULT);
                    break;
                default:
                    throw new PlayReadyException(PlayReadyErrorType.CANNOT_RETRIEVE_PREFETCH);
            }
        } catch (PlayReadyException e) {
            sessionState = SessionState.ERROR;
            sessionError = e;
            throw e;
        } catch (IOException e) {
            PlayReadyException playReadyException = new PlayReadyException(PlayReadyErrorType.CANNOT_RETRIEVE_PREFETCH, e);
            sessionState = SessionState.ERROR;
            sessionError = playReadyException;
            throw playReadyException;
        }

        try {
            // This also makes the downloaded header the requested one, so an open for another
            // header still waiting for the lock will find itself cancelled.
            openSessionSync(client, drmHeader, prefetchUrl, false);
        } catch (PlayReadyException e) {
            if (e.getType() != PlayReadyErrorType.CANNOT_FIND_LICENSE) {
                throw e;
            }
        }
        closeSession();
    }

    public static byte[] getCurrentDrmHeader() {
        return currentDrmHeader;
    }

    public static byte[] getRequestedDrmHeader() {
        return requestedDrmHeader;
    }

    public static SessionState getSessionState() {
        return sessionState;
    }

    public static PlayReadyException getSessionError() {
        return sessionError;
    }
}
