/*
 * Gives each response of a client that adds this interceptor a body whose reads are counted and
 * broadcast as DownLoadStateBean events on the RxBus, on whatever thread does the reading. Content
 * type and length are delegated to the original body, so only reading changes.
 */
package com.base.lib.net.interceptor;

import com.base.lib.net.download.DownLoadStateBean;
import com.base.lib.rx.RxBus;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Wraps each response body so that every read posts a DownLoadStateBean on the RxBus.
 */
public class ProgressInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder().body(new ProgressResponseBody(response.body())).build();
    }

    static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The counting source is built once and cached, so repeated source() calls share one
            // byte count instead of restarting at zero.
            if (source == null) {
                source = Okio.buffer(counting(body.source()));
            }
            return source;
        }

        private Source counting(Source source) {
            return new ForwardingSource(source) {
                // Running total for this body only; each ProgressResponseBody gets its own.
                long bytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    if (read != -1) {
                        bytesRead += read;
                    }
                    // Posts on every read, including the final read that returns -1 and repeats
                    // the last total. contentLength() is -1 when the server sent no length.
                    // Example: a 20000-byte body read as 8192, 8192 and 3616 bytes posts 8192,
                    // 16384, 20000, then 20000 again.
                    RxBus.getDefault().post(new DownLoadStateBean(contentLength(), bytesRead));
                    return read;
                }
            };
        }
    }
}
