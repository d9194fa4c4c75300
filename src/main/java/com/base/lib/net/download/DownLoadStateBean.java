package com.base.lib.net.download;

/**
 * Progress of a download: bytes read so far out of the total (-1 when the length is unknown).
 */
public class DownLoadStateBean {

    private final long total;
    private final long bytesLoaded;

    /**
     * Total comes first here, the reverse of progress(bytesRead, total) in the callbacks.
     */
    public DownLoadStateBean(long total, long bytesLoaded) {
        this.total = total;
        this.bytesLoaded = bytesLoaded;
    }

    public long getTotal() {
        return total;
    }

    public long getBytesLoaded() {
        return bytesLoaded;
    }
}
