/*
 * Acts on the Boolean result of a permission request made for a PreviewImageFragment2. Type 0
 * starts the camera, and type 1 or any other value opens a single-image picker, each only when the
 * permission was granted; a denial does nothing.
 */
package app.clicks;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.brivavo.boarstar.PreviewImageFragment2;
import com.brivavo.boarstar.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import io.reactivex.rxjava3.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class PermissionResultConsumer implements Consumer<Object>
{
    public final int type;
    public final PreviewImageFragment2 host;

    public PermissionResultConsumer(PreviewImageFragment2 fragment,int type)
    {
        this.type=type;
        host=fragment;
    }

    @Override
    public void accept(Object obj)
    {
        switch (type)
        {
            case 0:
            {
                PreviewImageFragment2 fragment = host;
                Boolean granted2 = (Boolean)obj;
                // Unboxing throws if obj is null, and the cast throws if obj is not a Boolean.
                if(granted2)
                {
                    // The capture time names the file; for example, a time of 14:03:05 gives a
                    // name ending in _140305.jpg.
                    String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    String filename = String.format("JPEG_%s.jpg", time);
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // If no app can handle the capture intent, nothing happens and no MediaStore
                    // row is inserted.
                    if(takePictureIntent.resolveActivity(fragment.requireContext().getPackageManager()) != null)
                    {
                        ContentValues imageValues=new ContentValues();
                        imageValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                        imageValues.put(MediaStore.Images.Media.TITLE, filename);
                        imageValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                        // The MediaStore row is inserted first and its Uri kept on the fragment,
                        // and EXTRA_OUTPUT points the camera at that same Uri.
                        fragment.setImageUri(fragment.requireContext().getContentResolver()
                                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageValues));
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fragment.getImageUri());
                        // Request code 20 marks the capture result; the picker branch uses 10.
                        fragment.startActivityForResult(takePictureIntent,20);
                    }
                }
                break;
            }
            default:
            {
                Fragment fragment = host;
                Boolean granted=(Boolean)obj;
                if(granted)
                {
                    // The picker allows one image, shows four columns without a selection counter,
                    // uses the Matisse_Dracula theme and returns with request code 10.
                    SelectionCreator selection = Matisse.from(fragment).choose(MimeType.ofImage());
                    selection.countable(false);
                    selection.spanCount(4);
                    selection.maxSelectable(1);
                    selection.theme(R.style.Matisse_Dracula);
                    selection.forResult(10);
                }
                break;
            }
        }
    }
}
