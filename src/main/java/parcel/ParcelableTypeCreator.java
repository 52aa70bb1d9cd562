package parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import java.util.ArrayList;

import app.font.FontDescriptor;
import app.font.FontExtras;
import app.font.FontOptions;
import app.font.FontResult;
import app.font.FontTag;
import app.font.FontValue;
import app.util.ParcelFieldReader;

import bytes.ImmutableBytes;

import savedstate.IntSavedState;

import widget.FlagSavedState;

// One creator class serves many parcelable types; the type index picks which one is read or allocated.
public final class ParcelableTypeCreator implements Parcelable.Creator {
    public final int type;

    public ParcelableTypeCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0: {
                int end = ParcelFieldReader.validateObjectHeader(parcel);
                String first = null;
                String second = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == '\u0002') {
                        first = ParcelFieldReader.createString(header, parcel);
                    } else if (fieldId != '\u0003') {
                        ParcelFieldReader.skipUnknownField(header, parcel);
                    } else {
                        second = ParcelFieldReader.createString(header, parcel);
                    }
                }
                ParcelFieldReader.ensureAtEnd(end, parcel);
                return new TextPair(first, second);
            }
            case 1: {
                String readString = parcel.readString();
                try {
                    return ValueParser.fromString(readString);
                } catch (ValueParseException e) {
                    throw new RuntimeException(e);
                }
            }
            case 2: {
                int end = ParcelFieldReader.validateObjectHeader(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelFieldReader.skipUnknownField(header, parcel);
                    } else {
                        flag = ParcelFieldReader.readBoolean(header, parcel);
                    }
                }
                ParcelFieldReader.ensureAtEnd(end, parcel);
                return new BooleanFlag(flag);
            }
            case 3: {
                String readString = parcel.readString();
                try {
                    return ObjectUtils.fromString(readString);
                } catch (UnknownTypeException e) {
                    throw new RuntimeException(e);
                }
            }
            case 4: {
                int end = ParcelFieldReader.validateObjectHeader(parcel);
                ArrayList list = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelFieldReader.skipUnknownField(header, parcel);
                    } else {
                        list = ParcelFieldReader.createTypedList(parcel, header, ShortConfig.CREATOR);
                    }
                }
                ParcelFieldReader.ensureAtEnd(end, parcel);
                return new ItemList(list);
            }
            case 5: {
                int end = ParcelFieldReader.validateObjectHeader(parcel);
                int value = 0;
                short first = 0;
                short second = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId == 2) {
                            ParcelFieldReader.checkFieldSize(parcel, header, 4);
                            first = (short) parcel.readInt();
                        } else if (fieldId != 3) {
                            ParcelFieldReader.skipUnknownField(header, parcel);
                        } else {
                            ParcelFieldReader.checkFieldSize(parcel, header, 4);
                            second = (short) parcel.readInt();
                        }
                    } else {
                        value = ParcelFieldReader.readInt(header, parcel);
                    }
                }
                ParcelFieldReader.ensureAtEnd(end, parcel);
                return new ShortConfig(value, first, second);
            }
            case 6: {
                int end = ParcelFieldReader.validateObjectHeader(parcel);
                ItemList itemList = null;
                ByteBlobs byteBlobs = null;
                FlagHolder flagHolder = null;
                OptionalBlob optionalBlob = null;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        ParcelFieldReader.skipUnknownField(header, parcel);
                                    } else {
                                        text = ParcelFieldReader.createString(header, parcel);
                                    }
                                } else {
                                    optionalBlob = (OptionalBlob) ParcelFieldReader.createParcelable(parcel, header, OptionalBlob.CREATOR);
                                }
                            } else {
                                flagHolder = (FlagHolder) ParcelFieldReader.createParcelable(parcel, header, FlagHolder.CREATOR);
                            }
                        } else {
                            byteBlobs = (ByteBlobs) ParcelFieldReader.createParcelable(parcel, header, ByteBlobs.CREATOR);
                        }
                    } else {
                        itemList = (ItemList) ParcelFieldReader.createParcelable(parcel, header, ItemList.CREATOR);
                    }
                }
                ParcelFieldReader.ensureAtEnd(end, parcel);
                return new PageCardFactory(itemList, byteBlobs, flagHolder, optionalBlob, text);
            }
            case 7: {
                int end = ParcelFieldReader.validateObjectHeader(parcel);
                FetchAccountAction fetchAccountAction = null;
                TimedList timedList = null;
                BooleanFlag booleanFlag = null;
                ContentBlob contentBlob = null;
                MetaInfo metaInfo = null;
                ExtraInfo extraInfo = null;
                EmptyMarker emptyMarker = null;
                PageState pageState = null;
                RestoreSessionAction restoreSessionAction = null;
                SessionInfo sessionInfo = null;
                SessionCounter sessionCounter = null;
                SessionFlags sessionFlags = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            fetchAccountAction = (FetchAccountAction) ParcelFieldReader.createParcelable(parcel, header, FetchAccountAction.CREATOR);
                            break;
                        case 3:
                            timedList = (TimedList) ParcelFieldReader.createParcelable(parcel, header, TimedList.CREATOR);
                            break;
                        case 4:
                            booleanFlag = (BooleanFlag) ParcelFieldReader.createParcelable(parcel, header, BooleanFlag.CREATOR);
                            break;
                        case 5:
                            contentBlob = (ContentBlob) ParcelFieldReader.createParcelable(parcel, header, ContentBlob.CREATOR);
                            break;
                        case 6:
                            metaInfo = (MetaInfo) ParcelFieldReader.createParcelable(parcel, header, MetaInfo.CREATOR);
                            break;
                        case 7:
                            extraInfo = (ExtraInfo) ParcelFieldReader.createParcelable(parcel, header, ExtraInfo.CREATOR);
                            break;
                        case '\b':
                            emptyMarker = (EmptyMarker) ParcelFieldReader.createParcelable(parcel, header, EmptyMarker.CREATOR);
                            break;
                        case '\t':
                            pageState = (PageState) ParcelFieldReader.createParcelable(parcel, header, PageState.CREATOR);
                            break;
                        case '\n':
                            restoreSessionAction = (RestoreSessionAction) ParcelFieldReader.createParcelable(parcel, header, RestoreSessionAction.CREATOR);
                            break;
                        case 11:
                            sessionInfo = (SessionInfo) ParcelFieldReader.createParcelable(parcel, header, SessionInfo.CREATOR);
                            break;
                        case '\f':
                            sessionCounter = (SessionCounter) ParcelFieldReader.createParcelable(parcel, header, SessionCounter.CREATOR);
                            break;
                        case '\r':
                            sessionFlags = (SessionFlags) ParcelFieldReader.createParcelable(parcel, header, SessionFlags.CREATOR);
                            break;
                        default:
                            ParcelFieldReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                ParcelFieldReader.ensureAtEnd(end, parcel);
                return new PageLambdas(fetchAccountAction, timedList, booleanFlag, contentBlob, metaInfo, extraInfo, emptyMarker, pageState, restoreSessionAction, sessionInfo, sessionCounter, sessionFlags);
            }
            case 8: {
                int end = ParcelFieldReader.validateObjectHeader(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelFieldReader.skipUnknownField(header, parcel);
                    } else {
                        flag = ParcelFieldReader.readBoolean(header, parcel);
                    }
                }
                ParcelFieldReader.ensureAtEnd(end, parcel);
                return new FlagHolder(flag);
            }
            case 9: {
                int end = ParcelFieldReader.validateObjectHeader(parcel);
                byte[] firstBytes = null;
                byte[] secondBytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstBytes = ParcelFieldReader.createByteArray(header, parcel);
                    } else if (fieldId != 2) {
                        ParcelFieldReader.skipUnknownField(header, parcel);
                    } else {
                        secondBytes = ParcelFieldReader.createByteArray(header, parcel);
                    }
                }
                ParcelFieldReader.ensureAtEnd(end, parcel);
                return new ByteBlobs(firstBytes == null ? null : ImmutableBytes.copyOf(firstBytes, firstBytes.length), secondBytes != null ? ImmutableBytes.copyOf(secondBytes, secondBytes.length) : null);
            }
            case 10: {
                int end = ParcelFieldReader.validateObjectHeader(parcel);
                byte[] blob = null;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            ParcelFieldReader.skipUnknownField(header, parcel);
                        } else {
                            blob = ParcelFieldReader.createByteArray(header, parcel);
                        }
                    } else {
                        flag = ParcelFieldReader.readBoolean(header, parcel);
                    }
                }
                ParcelFieldReader.ensureAtEnd(end, parcel);
                return new OptionalBlob(flag, blob != null ? ImmutableBytes.copyOf(blob, blob.length) : null);
            }
            case 11: {
                int end = ParcelFieldReader.validateObjectHeader(parcel);
                byte[] first = null;
                byte[] second = null;
                byte[] third = null;
                byte[] fourth = null;
                byte[] fifth = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId == 3) {
                            second = ParcelFieldReader.createByteArray(header, parcel);
                        } else if (fieldId == 4) {
                            third = ParcelFieldReader.createByteArray(header, parcel);
                        } else if (fieldId == 5) {
                            fourth = ParcelFieldReader.createByteArray(header, parcel);
                        } else if (fieldId != 6) {
                            ParcelFieldReader.skipUnknownField(header, parcel);
                        } else {
                            fifth = ParcelFieldReader.createByteArray(header, parcel);
                        }
                    } else {
                        first = ParcelFieldReader.createByteArray(header, parcel);
                    }
                }
                ParcelFieldReader.ensureAtEnd(end, parcel);
                return new BlobBundle(first, second, third, fourth, fifth);
            }
            case 12: {
                int end = ParcelFieldReader.validateObjectHeader(parcel);
                byte[] first = null;
                byte[] second = null;
                byte[] third = null;
                String[] strings = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId == 3) {
                            second = ParcelFieldReader.createByteArray(header, parcel);
                        } else if (fieldId == 4) {
                            third = ParcelFieldReader.createByteArray(header, parcel);
                        } else if (fieldId != 5) {
                            ParcelFieldReader.skipUnknownField(header, parcel);
                        } else {
                            strings = ParcelFieldReader.createStringArray(header, parcel);
                        }
                    } else {
                        first = ParcelFieldReader.createByteArray(header, parcel);
                    }
                }
                ParcelFieldReader.ensureAtEnd(end, parcel);
                return new StringBlobs(first, second, third, strings);
            }
            case 13: {
                int end = ParcelFieldReader.validateObjectHeader(parcel);
                int firstValue = 0;
                String text = null;
                int secondValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId == 3) {
                            text = ParcelFieldReader.createString(header, parcel);
                        } else if (fieldId != 4) {
                            ParcelFieldReader.skipUnknownField(header, parcel);
                        } else {
                            secondValue = ParcelFieldReader.readInt(header, parcel);
                        }
                    } else {
                        firstValue = ParcelFieldReader.readInt(header, parcel);
                    }
                }
                ParcelFieldReader.ensureAtEnd(end, parcel);
                return new CodeEntry(firstValue, secondValue, text);
            }
            case 14: {
                int end = ParcelFieldReader.validateObjectHeader(parcel);
                String first = null;
                Boolean flag = null;
                String second = null;
                String third = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId == 3) {
                            int size = ParcelFieldReader.readSize(header, parcel);
                            if (size == 0) {
                                flag = null;
                            } else {
                                ParcelFieldReader.checkSize(parcel, size, 4);
                                flag = Boolean.valueOf(parcel.readInt() != 0);
                            }
                        } else if (fieldId == 4) {
                            second = ParcelFieldReader.createString(header, parcel);
                        } else if (fieldId != 5) {
                            ParcelFieldReader.skipUnknownField(header, parcel);
                        } else {
                            third = ParcelFieldReader.createString(header, parcel);
                        }
                    } else {
                        first = ParcelFieldReader.createString(header, parcel);
                    }
                }
                ParcelFieldReader.ensureAtEnd(end, parcel);
                return new NullableFields(first, flag, second, third);
            }
            case 15: {
                int code = parcel.readInt();
                try {
                    return UploadBackupAction.fromCode(code);
                } catch (PageContentFactory e) {
                    throw new RuntimeException(e);
                }
            }
            case 16: {
                int end = ParcelFieldReader.validateObjectHeader(parcel);
                byte[] first = null;
                byte[] second = null;
                byte[] third = null;
                long time = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        time = ParcelFieldReader.readLong(header, parcel);
                    } else if (fieldId == 2) {
                        first = ParcelFieldReader.createByteArray(header, parcel);
                    } else if (fieldId == 3) {
                        second = ParcelFieldReader.createByteArray(header, parcel);
                    } else if (fieldId != 4) {
                        ParcelFieldReader.skipUnknownField(header, parcel);
                    } else {
                        third = ParcelFieldReader.createByteArray(header, parcel);
                    }
                }
                ParcelFieldReader.ensureAtEnd(end, parcel);
                return new TimedBlobs(time, first, second, third);
            }
            case 17: {
                int end = ParcelFieldReader.validateObjectHeader(parcel);
                ArrayList list = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelFieldReader.skipUnknownField(header, parcel);
                    } else {
                        list = ParcelFieldReader.createTypedList(parcel, header, TimedBlobs.CREATOR);
                    }
                }
                ParcelFieldReader.ensureAtEnd(end, parcel);
                return new TimedList(list);
            }
            case 18: {
                int end = ParcelFieldReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelFieldReader.skipUnknownField(header, parcel);
                    } else {
                        ParcelFieldReader.readBoolean(header, parcel);
                    }
                }
                ParcelFieldReader.ensureAtEnd(end, parcel);
                return new EmptyMarker();
            }
            case 19: {
                int code = parcel.readInt();
                try {
                    return DownloadBackupAction.fromCode(code);
                } catch (BackupActionException e) {
                    throw new IllegalArgumentException(e);
                }
            }
            case 20: {
                int end = ParcelFieldReader.validateObjectHeader(parcel);
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelFieldReader.skipUnknownField(header, parcel);
                    } else {
                        text = ParcelFieldReader.createString(header, parcel);
                    }
                }
                ParcelFieldReader.ensureAtEnd(end, parcel);
                return new FetchAccountAction(text);
            }
            case 21:
                return new ParcelImpl(parcel);
            case 22: {
                IntSavedState intSavedState = new IntSavedState(parcel);
                intSavedState.value = parcel.readInt();
                return intSavedState;
            }
            case 23: {
                FlagSavedState flagSavedState = new FlagSavedState(parcel);
                flagSavedState.value = parcel.readByte() != 0;
                return flagSavedState;
            }
            case 24: {
                int end = ParcelFieldReader.validateObjectHeader(parcel);
                String first = null;
                String second = null;
                FontValue fontValue = null;
                String third = null;
                FontResult firstResult = null;
                FontResult secondResult = null;
                FontResult thirdResult = null;
                long firstTime = 0;
                long secondTime = 0;
                long thirdTime = 0;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            first = ParcelFieldReader.createString(header, parcel);
                            break;
                        case 3:
                            second = ParcelFieldReader.createString(header, parcel);
                            break;
                        case 4:
                            fontValue = (FontValue) ParcelFieldReader.createParcelable(parcel, header, FontValue.CREATOR);
                            break;
                        case 5:
                            firstTime = ParcelFieldReader.readLong(header, parcel);
                            break;
                        case 6:
                            flag = ParcelFieldReader.readBoolean(header, parcel);
                            break;
                        case 7:
                            third = ParcelFieldReader.createString(header, parcel);
                            break;
                        case '\b':
                            firstResult = (FontResult) ParcelFieldReader.createParcelable(parcel, header, FontResult.CREATOR);
                            break;
                        case '\t':
                            secondTime = ParcelFieldReader.readLong(header, parcel);
                            break;
                        case '\n':
                            secondResult = (FontResult) ParcelFieldReader.createParcelable(parcel, header, FontResult.CREATOR);
                            break;
                        case 11:
                            thirdTime = ParcelFieldReader.readLong(header, parcel);
                            break;
                        case '\f':
                            thirdResult = (FontResult) ParcelFieldReader.createParcelable(parcel, header, FontResult.CREATOR);
                            break;
                        default:
                            ParcelFieldReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                ParcelFieldReader.ensureAtEnd(end, parcel);
                return new FontDescriptor(first, second, fontValue, firstTime, flag, third, firstResult, secondTime, secondResult, thirdTime, thirdResult);
            }
            case 25: {
                int end = ParcelFieldReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelFieldReader.skipUnknownField(header, parcel);
                    } else {
                        bundle = ParcelFieldReader.createBundle(header, parcel);
                    }
                }
                ParcelFieldReader.ensureAtEnd(end, parcel);
                return new FontOptions(bundle);
            }
            case 26: {
                int end = ParcelFieldReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelFieldReader.skipUnknownField(header, parcel);
                    } else {
                        bundle = ParcelFieldReader.createBundle(header, parcel);
                    }
                }
                ParcelFieldReader.ensureAtEnd(end, parcel);
                return new FontExtras(bundle);
            }
            case 27: {
                int end = ParcelFieldReader.validateObjectHeader(parcel);
                String first = null;
                FontExtras fontExtras = null;
                String second = null;
                long time = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        first = ParcelFieldReader.createString(header, parcel);
                    } else if (fieldId == 3) {
                        fontExtras = (FontExtras) ParcelFieldReader.createParcelable(parcel, header, FontExtras.CREATOR);
                    } else if (fieldId != 4) {
                        if (fieldId != 5) {
                            ParcelFieldReader.skipUnknownField(header, parcel);
                        } else {
                            time = ParcelFieldReader.readLong(header, parcel);
                        }
                    } else {
                        second = ParcelFieldReader.createString(header, parcel);
                    }
                }
                ParcelFieldReader.ensureAtEnd(end, parcel);
                return new FontResult(first, fontExtras, second, time);
            }
            case 28: {
                int end = ParcelFieldReader.validateObjectHeader(parcel);
                long time = 0;
                int value = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        text = ParcelFieldReader.createString(header, parcel);
                    } else if (fieldId == 2) {
                        time = ParcelFieldReader.readLong(header, parcel);
                    } else if (fieldId != 3) {
                        ParcelFieldReader.skipUnknownField(header, parcel);
                    } else {
                        value = ParcelFieldReader.readInt(header, parcel);
                    }
                }
                ParcelFieldReader.ensureAtEnd(end, parcel);
                return new FontTag(time, text, value);
            }
            default: {
                int end = ParcelFieldReader.validateObjectHeader(parcel);
                Double doubleValue = null;
                Float floatValue = null;
                String first = null;
                String second = null;
                String third = null;
                Long boxedLong = null;
                long longValue = 0;
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            intValue = ParcelFieldReader.readInt(header, parcel);
                            break;
                        case 2:
                            first = ParcelFieldReader.createString(header, parcel);
                            break;
                        case 3:
                            longValue = ParcelFieldReader.readLong(header, parcel);
                            break;
                        case 4: {
                            int size = ParcelFieldReader.readSize(header, parcel);
                            if (size == 0) {
                                boxedLong = null;
                                break;
                            } else {
                                ParcelFieldReader.checkSize(parcel, size, 8);
                                boxedLong = Long.valueOf(parcel.readLong());
                                break;
                            }
                        }
                        case 5: {
                            int size = ParcelFieldReader.readSize(header, parcel);
                            if (size == 0) {
                                floatValue = null;
                                break;
                            } else {
                                ParcelFieldReader.checkSize(parcel, size, 4);
                                floatValue = Float.valueOf(parcel.readFloat());
                                break;
                            }
                        }
                        case 6:
                            second = ParcelFieldReader.createString(header, parcel);
                            break;
                        case 7:
                            third = ParcelFieldReader.createString(header, parcel);
                            break;
                        case '\b': {
                            int size = ParcelFieldReader.readSize(header, parcel);
                            if (size == 0) {
                                doubleValue = null;
                                break;
                            } else {
                                ParcelFieldReader.checkSize(parcel, size, 8);
                                doubleValue = Double.valueOf(parcel.readDouble());
                                break;
                            }
                        }
                        default:
                            ParcelFieldReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                ParcelFieldReader.ensureAtEnd(end, parcel);
                return new FontValue(intValue, first, longValue, boxedLong, floatValue, second, third, doubleValue);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new TextPair[size];
            case 1:
                return new ValueParser[size];
            case 2:
                return new BooleanFlag[size];
            case 3:
                return new ObjectUtils[size];
            case 4:
                return new ItemList[size];
            case 5:
                return new ShortConfig[size];
            case 6:
                return new PageCardFactory[size];
            case 7:
                return new PageLambdas[size];
            case 8:
                return new FlagHolder[size];
            case 9:
                return new ByteBlobs[size];
            case 10:
                return new OptionalBlob[size];
            case 11:
                return new BlobBundle[size];
            case 12:
                return new StringBlobs[size];
            case 13:
                return new CodeEntry[size];
            case 14:
                return new NullableFields[size];
            case 15:
                return new UploadBackupAction[size];
            case 16:
                return new TimedBlobs[size];
            case 17:
                return new TimedList[size];
            case 18:
                return new EmptyMarker[size];
            case 19:
                return new DownloadBackupAction[size];
            case 20:
                return new FetchAccountAction[size];
            case 21:
                return new ParcelImpl[size];
            case 22:
                return new IntSavedState[size];
            case 23:
                return new FlagSavedState[size];
            case 24:
                return new FontDescriptor[size];
            case 25:
                return new FontOptions[size];
            case 26:
                return new FontExtras[size];
            case 27:
                return new FontResult[size];
            case 28:
                return new FontTag[size];
            default:
                return new FontValue[size];
        }
    }
}
