// Stand-in for the maker's file server: the address of a stored file, under the address that the
// setting stubs.fileserver.url names.
package com.tfedu.fileserver.service;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class FilePathService {
    @Value("${stubs.fileserver.url}")
    String url;

    public String GetFriendlyURLString(String path) {
        return url + path;
    }
}
