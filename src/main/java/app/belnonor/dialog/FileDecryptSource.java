/*
 * Supplies the image bytes for ImageLoadDialog: on subscription it reads the file at the dialog's
 * imageUrl, passes the bytes through FileUtil.decrypt, then emits them once and completes.
 */
package app.belnonor.dialog;

import androidx.annotation.NonNull;

import com.base.lib.utils.FileUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class FileDecryptSource implements ObservableOnSubscribe<byte[]> {

    public final ImageLoadDialog dialog;

    public FileDecryptSource(ImageLoadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<byte[]> emitter) throws Exception {
        // Runs on the io scheduler chosen by ImageLoadDialog; Observable.create routes an
        // exception thrown here to the ErrorConsumer.
        byte[] decryptedBytes = FileUtil.decrypt(FileUtil.fileToBytes(dialog.imageUrl));
        emitter.onNext(decryptedBytes);
        emitter.onComplete();
    }
}
