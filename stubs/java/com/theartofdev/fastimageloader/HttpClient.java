// Stand-in for the fast image loader's HTTP client configuration: here the downloader itself
// (HttpURLConnection).
package com.theartofdev.fastimageloader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class HttpClient {
    /** Downloads url into file, through a temporary file so file is complete or absent. */
    public void download(String url, File file) throws IOException {
        File part = File.createTempFile("download", ".part", file.getParentFile());
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        if (!part.renameTo(file)) {
            part.delete();
        }
    }
}
