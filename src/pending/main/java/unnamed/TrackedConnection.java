/*
 * Wraps an HttpURLConnection, forwards each call and records request metrics in a
 * RequestMetricBuilder. It records the URL at construction, the start time and HTTP method before
 * a response is requested, then the response code, content type and, for non-stream content, size
 * and completion time. Streams it returns are wrapped in TrackedInputStream or
 * TrackedOutputStream, which share the same metrics and timer. Its catch blocks pass timer and
 * metrics to q3.u and rethrow the same IOException.
 */
package unnamed;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class TrackedConnection {

  public static final Log2 logger = Log2.getInstance();
  /** HttpURLConnection instance. */
  public final HttpURLConnection connection;

  /** Metric builder for the URL connection. */
  public final RequestMetricBuilder metrics;

  /** Used to track time duration of the request and response */
  public final Timer timer;

  /** Timer value taken when the request is first prepared; -1 until set. */
  public long connectTime;

  /** Timer duration taken when the response is first requested; -1 until set. */
  public long requestTime;

  public TrackedConnection(HttpURLConnection connection, Timer timer, RequestMetricBuilder metrics) {
    this.connection = connection;
    this.metrics = metrics;
    this.timer = timer;

    // -1 means not yet recorded: the first connect or prepareRequest fills connectTime, the first
    // getResponseCode or getResponseMessage fills requestTime, and later calls leave both
    // unchanged.
    this.connectTime = -1;
    this.requestTime = -1;

    // The URL is read here, so the connection must already have it.
    metrics.setUrl(connection.getURL().toString());
  }

  public final void connect() throws IOException {
    // Only the first call records timing, so calling connect again keeps the original start time.
    if (connectTime == -1) {
      timer.i();
      long micros = timer.e;
      connectTime = micros;
      metrics.setRequestStartTime(micros);
    }
    try {
      connection.connect();
    } catch (IOException e) {
      // The original IOException is rethrown after q3.u receives timer and metrics.
      q3.u(timer, metrics, metrics);
      throw e;
    }
  }

  public final Object getContent() throws IOException {
    // prepareRequest runs before getResponseCode, so the start time and method are recorded before
    // the request goes out.
    prepareRequest();
    int responseCode = connection.getResponseCode();
    metrics.setResponseCode(responseCode);

    Object obj;
    try {
      obj = connection.getContent();
    } catch (IOException e) {
      q3.u(timer, metrics, metrics);
      throw e;
    }
    // For a stream, size and completion are left to the TrackedInputStream wrapper. For any other
    // object they are recorded at once and metrics.build() is called, since no further reads
    // follow; a length of -1, which means unknown, is stored as is.
    if (obj instanceof InputStream) {
      metrics.setResponseContentType(connection.getContentType());
      Object stream = new TrackedInputStream((InputStream) obj, metrics, timer);
      return stream;
    } else {
      metrics.setResponseContentType(connection.getContentType());
      int length = connection.getContentLength();
      metrics.setResponsePayloadSize(length);
      long timeMicros = timer.a();
      metrics.setResponseCompletedTime(timeMicros);
      metrics.build();
      return obj;
    }
  }

  /**
   * Same flow as getContent(), with types limiting what the connection may return.
   */
  public final Object getContent(Class[] types) throws IOException {
    prepareRequest();
    int responseCode = connection.getResponseCode();
    metrics.setResponseCode(responseCode);

    Object obj;
    try {
      obj = connection.getContent(types);
    } catch (IOException e) {
      q3.u(timer, metrics, metrics);
      throw e;
    }
    if (obj instanceof InputStream) {
      metrics.setResponseContentType(connection.getContentType());
      Object stream = new TrackedInputStream((InputStream) obj, metrics, timer);
      return stream;
    } else {
      metrics.setResponseContentType(connection.getContentType());
      int length = connection.getContentLength();
      metrics.setResponsePayloadSize(length);
      long timeMicros = timer.a();
      metrics.setResponseCompletedTime(timeMicros);
      metrics.build();
      return obj;
    }
  }

  /**
   * equals, hashCode and toString all delegate to the wrapped connection.
   */
  @Override
  public final boolean equals(Object obj) {
    return connection.equals(obj);
  }

  /**
   * This method never throws: a failure reading the response code is only logged, and a null error
   * stream, which the connection returns when there is no error body, is returned unwrapped.
   */
  public final InputStream getErrorStream() {
    HttpURLConnection urlConnection = connection;
    RequestMetricBuilder metrics = this.metrics;

    prepareRequest();
    try {
        metrics.setResponseCode(urlConnection.getResponseCode());
      } catch (IOException e) {
      logger.debug();
    }
    InputStream errorStream = urlConnection.getErrorStream();
    if (errorStream != null) {
        errorStream = new TrackedInputStream(errorStream, metrics, timer);
      }
    return errorStream;
  }

  public final InputStream getInputStream() throws IOException {
    prepareRequest();
    int responseCode = connection.getResponseCode();
    metrics.setResponseCode(responseCode);

    // The content type is stored before the body is opened; getInputStream can throw for error
    // statuses, and that exception then goes through q3.u.
    metrics.setResponseContentType(connection.getContentType());
    try {
      InputStream inputStream;
      inputStream = connection.getInputStream();
      if (inputStream != null) {
        inputStream = new TrackedInputStream(inputStream, metrics, timer);
      }
      return inputStream;
    } catch (IOException e) {
      q3.u(timer, metrics, metrics);
      throw e;
    }
  }

  /**
   * There is no prepareRequest call here, so opening the output stream records neither start time
   * nor method.
   */
  public final OutputStream getOutputStream() throws IOException {
    try {
      OutputStream outputStream;
      outputStream = connection.getOutputStream();
      if (outputStream != null) {
        outputStream = new TrackedOutputStream(outputStream, metrics, timer);
      }
      return outputStream;
    } catch (IOException e3) {
      q3.u(
          timer, metrics, metrics);
      throw e3;
    }
  }

  public final int getResponseCode() throws IOException {
    prepareRequest();
    // The first call stores timer.a() as requestTime and writes it as the NetworkMetric's time to
    // request completed, after calling copyOnWrite on the builder's wrapper.
    if (requestTime == -1) {
      long micros = timer.a();
      requestTime = micros;
      MessageBuilder wrapper = metrics.metricBuilder;
      wrapper.copyOnWrite();
      NetworkMetric.setTimeToRequestCompleted((NetworkMetric) wrapper.instance, micros);
    }
    try {
      int responseCode = connection.getResponseCode();
      metrics.setResponseCode(responseCode);
      return responseCode;
    } catch (IOException e) {
      q3.u(timer, metrics, metrics);
      throw e;
    }
  }

  public final String getResponseMessage() throws IOException {
    HttpURLConnection urlConnection = connection;
    prepareRequest();
    if (requestTime == -1) {
      long micros = timer.a();
      requestTime = micros;
      MessageBuilder wrapper = metrics.metricBuilder;
      wrapper.copyOnWrite();
      NetworkMetric.setTimeToRequestCompleted((NetworkMetric) wrapper.instance, micros);
    }
    try {
      String responseMessage = urlConnection.getResponseMessage();
      // The response code is read after the message, on the same connection.
      metrics.setResponseCode(urlConnection.getResponseCode());
      return responseMessage;
    } catch (IOException e) {
      q3.u(timer, metrics, metrics);
      throw e;
    }
  }

  @Override
  public final int hashCode() {
    return connection.hashCode();
  }

  public final void prepareRequest() {
    // timer.i() runs first, and the value of timer.e after it becomes both connectTime and the
    // request start time.
    if (connectTime == -1) {
      timer.i();
      long micros = timer.e;
      connectTime = micros;
      metrics.setRequestStartTime(micros);
    }
    HttpURLConnection connection = this.connection;
    String requestMethod = connection.getRequestMethod();
    // A reported method always wins; with none, a connection with doOutput true is recorded as
    // POST and any other as GET.
    if (requestMethod != null) {
      metrics.setHttpMethod(requestMethod);
    } else if (connection.getDoOutput()) {
      metrics.setHttpMethod("POST");
    } else {
      metrics.setHttpMethod("GET");
    }
  }

  @Override
  public final String toString() {
    return connection.toString();
  }
}
