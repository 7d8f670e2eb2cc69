/*
 * Resource that holds a File directly, built on Glide's SimpleResource wrapper.
 */
package glide.file;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

public class FileResource extends SimpleResource<File> {

    public FileResource(File file) {
        super(file);
    }
}
