// Stand-in for the maker's navigation service (textbook nodes): only the fields the code reads, as stored in the service's own MongoDB.
package net.tfedu.zhl.cloud.resource.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class NodeBaseDto implements Serializable {
    private String tfcode;
    private String name;
    private long termId;
    private long subjectId;
}
