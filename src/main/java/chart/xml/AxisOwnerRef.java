/*
 * XML-bean view exposing major and minor axis continuations and a deleted flag.
 */
package chart.xml;

import org.apache.xmlbeans.XmlObject;

public interface AxisOwnerRef extends XmlObject
{
    public DownloadBackupContinuation getMajorAxis();
    
    public boolean isDeleted();
    
    public DownloadBackupContinuation getMinorAxis();
}
