// Stand-in for the maker's file server: copies an uploaded file under the folder that the setting
// stubs.fileserver.dir names.
package com.tfedu.fileserver.service;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class FileTransferService {
    @Value("${stubs.fileserver.dir}")
    String dir;

    public void syncUpload(String localPath, String path) {
        Path target = Paths.get(dir, path);
        try {
            Files.createDirectories(target.getParent());
            Files.copy(Paths.get(localPath), target, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
