#!/usr/bin/env python3
"""Build step run by Maven in generate-sources.

Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go to
target/classes, their res/ to target/aar/<name>/res, with the few spellings that Debian's aapt 10
can't read mended in those copies. Then aapt makes R.java for the app and for each package whose
R is read, and the resource apk that Robolectric loads (target/resources.ap_).
"""
import glob
import os
import re
import shutil
import subprocess
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# Packages whose R the app's code names without shipping their library.
EXTRA_R = ['androidx.media', 'com.viewpagerindicator']
# The first commit keeps its own androidx/recyclerview/R.java.
OWN_R = {'androidx.recyclerview'}


def mend_values(path):
    text = open(path, encoding='utf-8').read()
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
    new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', new)
    # android:lStar is API 31, unknown to aapt's API 29 framework: core keeps its own lStar attr.
    new = new.replace('<attr name="android:lStar"/>', '')
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)


def mend_res(res):
    for folder in os.listdir(res):
        version = re.search(r'-v(\d+)$', folder)
        if version and int(version.group(1)) > 29:
            shutil.rmtree(os.path.join(res, folder))
    for path in glob.glob(res + '/values*/*.xml'):
        mend_values(path)
    for path in glob.glob(res + '/layout*/*.xml'):
        text = open(path, encoding='utf-8').read()
        open(path, 'w', encoding='utf-8').write(text.replace('"@id/', '"@+id/'))


def main():
    os.makedirs('target/classes', exist_ok=True)
    packages, res_dirs = list(EXTRA_R), []
    for aar in sorted(glob.glob('target/aars/*.aar')):
        out = 'target/aar/' + os.path.basename(aar)[:-4]
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [out + '/classes.jar'] + glob.glob(out + '/libs/*.jar'):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall('target/classes', [n for n in z.namelist() if n.endswith('.class')])
        manifest = open(out + '/AndroidManifest.xml', encoding='utf-8').read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        if os.path.isdir(out + '/res') and os.listdir(out + '/res'):
            mend_res(out + '/res')
            res_dirs.append(out + '/res')
            if package not in OWN_R:
                packages.append(package)
    gen = 'target/generated-sources/r'
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    # foregroundServiceType values such as microphone are API 30+, unknown to aapt's API 29 framework:
    # aapt gets a copy without them (Robolectric reads src/main/AndroidManifest.xml itself).
    text = open('src/main/AndroidManifest.xml', encoding='utf-8').read()
    with open('target/AndroidManifest.xml', 'w', encoding='utf-8') as copy:
        copy.write(re.sub(r'\s*android:foregroundServiceType="[^"]*"', '', text))
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'target/AndroidManifest.xml',
               '-I', FRAMEWORK, '-S', 'src/main/res']
    for res in res_dirs:
        command += ['-S', res]
    if os.path.isdir('src/main/assets'):
        command += ['-A', 'src/main/assets']
    command += ['--extra-packages', ':'.join(packages), '-J', gen, '-F', 'target/resources.ap_']
    subprocess.run(command, check=True)
    # core's colour-state-list inflater reads ColorStateListItem_android_lStar: point it at lStar.
    for path in glob.glob(gen + '/**/R.java', recursive=True):
        text = open(path, encoding='utf-8').read()
        alias = re.search(r'public static final int ColorStateListItem_lStar = (\d+);', text)
        if alias and 'ColorStateListItem_android_lStar' not in text:
            text = text.replace(alias.group(0), alias.group(0) + '\n        public static final int '
                                'ColorStateListItem_android_lStar = ' + alias.group(1) + ';')
            open(path, 'w', encoding='utf-8').write(text)


if __name__ == '__main__':
    main()
