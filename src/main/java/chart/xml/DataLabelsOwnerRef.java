/*
 * XML-bean view whose one getter returns an UploadBackupAction element.
 */
package chart.xml;

import org.apache.xmlbeans.XmlObject;

public interface DataLabelsOwnerRef extends XmlObject
{
    public UploadBackupAction getDataLabels();
}
